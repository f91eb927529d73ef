/*
 * Builds a level-select grid of nine buttons for levels startLevel through startLevel + 8, and
 * wires each one to this screen only when LevelMgr reports its level unlocked. A click parses the
 * button's id as an integer and switches MainGame to a new GameScreen for that level. Back or
 * Escape returns to the shared MainScreen.instance. Each frame draws the background, then advances
 * and draws the stage, and show routes input through ClickInput before the stage.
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
import uoff.game.jungle.monkey.saga.actors.LevelButton;
import uoff.game.jungle.monkey.saga.forms.ClickInput;
import uoff.game.jungle.monkey.saga.forms.IClickable;
import uoff.game.jungle.monkey.saga.forms.OnClickListener;
import uoff.game.jungle.monkey.saga.level.LevelMgr;

public class LevelScreen extends AbstractScreen implements OnClickListener {
	/**
	 * First level number on this page: button n (1 to 9) shows level startLevel + n - 1, so a
	 * start of 9 gives levels 9 to 17.
	 */
	private int startLevel = 0;
	
	/**
	 * Set to the most recently constructed LevelScreen at the end of the constructor.
	 */
	public static LevelScreen instance;
	TextureMgr mgr;
	Stage stage;
	
	TextureRegion background;
	
	LevelButton levelBtn1;
	LevelButton levelBtn2;
	LevelButton levelBtn3;
	LevelButton levelBtn4;
	LevelButton levelBtn5;
	LevelButton levelBtn6;
	LevelButton levelBtn7;
	LevelButton levelBtn8;
	LevelButton levelBtn9;
	
	public LevelScreen(int startLevel)
	{
		this.startLevel = startLevel;
		
		mgr = TextureMgr.getInstance();
		// The stage's key handler intercepts Back and Escape; all other keys fall through to
		// AbstractStage.
		stage = new AbstractStage(){
			@Override
            public boolean keyDown (int keycode) {
				if(Keys.BACK == keycode || 
				   Keys.ESCAPE == keycode){
					// Reuses the MainScreen built earlier rather than creating one; if none was
					// constructed, this passes null. Returning true marks the key as consumed.
					MainGame.instance.setScreen(MainScreen.instance);
					return true;
				}
				return super.keyDown(keycode);
			}
		};
		
		background = mgr.getTexture("bgrun2");
		
		// The buttons form a 3x3 grid with columns at x 200, 350 and 500 and rows at y 330, 200
		// and 70. They fill left to right from the top row, since stage y grows upward.
		levelBtn1 = new LevelButton(startLevel + 0);
		levelBtn1.setPosition(200, 330);
		// A locked level's button is still added and drawn, but it gets no listener from this
		// screen, so its clicks never reach onClick here.
		if (!LevelMgr.getInstance().isLock(startLevel + 0))
		{
			levelBtn1.setOnClickListener(this);
		}
		stage.addActor(levelBtn1);
		
		levelBtn2 = new LevelButton(startLevel + 1);
		levelBtn2.setPosition(350, 330);
		if (!LevelMgr.getInstance().isLock(startLevel + 1))
		{
			levelBtn2.setOnClickListener(this);
		}
		stage.addActor(levelBtn2);
		
		levelBtn3 = new LevelButton(startLevel + 2);
		levelBtn3.setPosition(500, 330);
		if (!LevelMgr.getInstance().isLock(startLevel + 2))
		{
			levelBtn3.setOnClickListener(this);
		}
		stage.addActor(levelBtn3);
		
		levelBtn4 = new LevelButton(startLevel + 3);
		levelBtn4.setPosition(200, 200);
		if (!LevelMgr.getInstance().isLock(startLevel + 3))
		{
			levelBtn4.setOnClickListener(this);
		}
		stage.addActor(levelBtn4);
		
		levelBtn5 = new LevelButton(startLevel + 4);
		levelBtn5.setPosition(350, 200);
		if (!LevelMgr.getInstance().isLock(startLevel + 4))
		{
			levelBtn5.setOnClickListener(this);
		}
		stage.addActor(levelBtn5);
		
		levelBtn6 = new LevelButton(startLevel + 5);
		levelBtn6.setPosition(500, 200);
		if (!LevelMgr.getInstance().isLock(startLevel + 5))
		{
			levelBtn6.setOnClickListener(this);
		}
		stage.addActor(levelBtn6);
		
		levelBtn7 = new LevelButton(startLevel + 6);
		levelBtn7.setPosition(200, 70);
		if (!LevelMgr.getInstance().isLock(startLevel + 6))
		{
			levelBtn7.setOnClickListener(this);
		}
		stage.addActor(levelBtn7);
		
		levelBtn8 = new LevelButton(startLevel + 7);
		levelBtn8.setPosition(350, 70);
		if (!LevelMgr.getInstance().isLock(startLevel + 7))
		{
			levelBtn8.setOnClickListener(this);
		}
		stage.addActor(levelBtn8);
		
		levelBtn9 = new LevelButton(startLevel + 8);
		levelBtn9.setPosition(500, 70);
		if (!LevelMgr.getInstance().isLock(startLevel + 8))
		{
			levelBtn9.setOnClickListener(this);
		}
		stage.addActor(levelBtn9);
		
		instance = this;
	}
	
	@Override
	public void onClick(IClickable clickable) {
		// Every clickable routed here must have a decimal integer id; Integer.parseInt throws
		// NumberFormatException on anything else.
		int level = Integer.parseInt(clickable.getId());
		
		MainGame.instance.setScreen(new GameScreen(level));
	}
	
	public void render(float delta)
	{
		super.render(delta);
		
		SpriteBatch batch = stage.getSpriteBatch();
		
		batch.begin();
		
		// The background is drawn in its own begin/end pass first, so the stage's actors drawn
		// afterwards appear on top. It keeps its natural size and is shifted 111 units left of the
		// stage origin.
		batch.draw(background,
				   -111, 
				   0);
		
		batch.end();
		
		// act() without arguments advances actors by the frame time the Stage reads itself, not by
		// the delta passed in.
		stage.act();
		stage.draw();
	}
	
	public void show()
	{
		super.show();
		
		InputMultiplexer mux = new InputMultiplexer();
		// ClickInput is added first, so the multiplexer offers each event to it before the stage
		// and stops at whichever processor returns true.
		mux.addProcessor(new ClickInput(stage));
		mux.addProcessor(stage);
		
		Gdx.input.setInputProcessor(mux);
		// Catching Back on Android delivers it to the stage's keyDown instead of the system's
		// default handling.
		Gdx.input.setCatchBackKey(true);
	}
}
