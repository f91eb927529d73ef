/*
 * Presents the world select: a button for the first block of levels, a second-block button that is
 * active only when level 9 is unlocked, a placeholder, and a share button. Clicks open a
 * LevelScreen starting at level 0 or 9, or ask MainGame to share, and Back or Escape returns to
 * MainScreen.instance. Constructing a new StageScreen disposes the stage of the one held in the
 * static instance before replacing it.
 */
package uoff.game.jungle.monkey.saga.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;

import uoff.game.jungle.monkey.saga.AbstractStage;
import uoff.game.jungle.monkey.saga.MainGame;
import uoff.game.jungle.monkey.saga.TextureMgr;
import uoff.game.jungle.monkey.saga.forms.ClickInput;
import uoff.game.jungle.monkey.saga.forms.GameButton;
import uoff.game.jungle.monkey.saga.forms.IClickable;
import uoff.game.jungle.monkey.saga.forms.OnClickListener;
import uoff.game.jungle.monkey.saga.level.LevelMgr;

public class StageScreen extends AbstractScreen implements OnClickListener {
	public static StageScreen instance;
	
	/**
	 * Field initializers run in declaration order before the constructor body, so mgr must stay
	 * above stage1Btn, whose initializer calls it.
	 */
	TextureMgr mgr = TextureMgr.getInstance();
	Stage stage = new AbstractStage(){
		@Override
        public boolean keyDown (int keycode) {
			if(Keys.BACK == keycode || 
			   Keys.ESCAPE == keycode){
				// Switches to the MainScreen built earlier and reports the key as handled.
				MainGame.instance.setScreen(MainScreen.instance);
				return true;
			}
			return super.keyDown(keycode);
		}
	};
	
	TextureRegion background;
	
	GameButton stage1Btn = new GameButton(mgr.getTexture("stage1"), "stage1");
	GameButton stage2Btn;
	GameButton stagewaitBtn;
	
	GameButton share1Btn;
	GameButton share2Btn;
	
	public StageScreen() {
		stage1Btn.setOnClickListener(this);
		stage1Btn.setPosition(60, 160);
		stage.addActor(stage1Btn);
		
		// Level 9 is the first level of the second page, since LevelScreen(9) covers levels 9 to
		// 17. While that level is locked, the button uses the lock texture, the id stagelock and
		// no listener.
		if (!LevelMgr.getInstance().isLock(9))
		{
			stage2Btn = new GameButton(mgr.getTexture("stage2"), "stage2");
			stage2Btn.setOnClickListener(this);
		}else
		{
			stage2Btn = new GameButton(mgr.getTexture("stagelock"), "stagelock");
		}
		stage2Btn.setPosition(300, 160);
		stage.addActor(stage2Btn);
		
		// Has an empty id and no listener, so it is only drawn.
		stagewaitBtn = new GameButton(mgr.getTexture("stagewait"), "");
		stagewaitBtn.setPosition(540, 160);
		stage.addActor(stagewaitBtn);
		
		share1Btn = new GameButton(mgr.getTexture("sharefacebook"), "sharefacebook");
		share1Btn.setOnClickListener(this);
		share1Btn.setPosition(280, 50);
		stage.addActor(share1Btn);
		
		background = mgr.getTexture("bgrun2");
		
		// The world select built before is never shown again, so its stage is released.
		if (instance != null)
			instance.dispose();
		instance = this;
	}

	/**
	 * Releases the stage; the next StageScreen's constructor calls this on the screen it replaces.
	 */
	public void dispose() {
		stage.dispose();
	}

	@Override
	public void onClick(IClickable clickable) {
		// stage1 opens levels 0 to 8 and stage2 opens levels 9 to 17, matching LevelScreen's nine
		// buttons counted from its start level.
		if ("stage1".equals(clickable.getId()))
			MainGame.instance.setScreen(new LevelScreen(0));
		if ("stage2".equals(clickable.getId()))
			MainGame.instance.setScreen(new LevelScreen(9));
		if ("sharefacebook".equals(clickable.getId()))
			MainGame.instance.shareTo("sharefacebook");
	}
	
	public void render(float delta)
	{
		super.render(delta);
		
		SpriteBatch batch = stage.getSpriteBatch();
			
        batch.begin();
			
        // The background is drawn in its own batch pass before the stage, so the actors render
        // over it.
        batch.draw(background,
        		   -111, 
        		   0);
			
        batch.end();
		
		stage.act();
		stage.draw();
	}
	
	public void show()
	{
		super.show();
		
		InputMultiplexer mux = new InputMultiplexer();
		mux.addProcessor(new ClickInput(stage));
		mux.addProcessor(stage);
		
		Gdx.input.setInputProcessor(mux);
		// Back is caught so the stage's keyDown can route it to the title screen.
		Gdx.input.setCatchBackKey(true);
	}
}
