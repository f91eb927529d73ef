/*
 * Shows the title menu: a stretched background, centered play and rate buttons, and up to three ad
 * buttons that appear only when a local ad image is found. onClick dispatches clicks by comparing
 * button ids, and every button action calls into MainGame.instance. The static instance recorded
 * here is the screen the other screens' Back handlers return to. show leaves the Back key to the
 * platform.
 */
package uoff.game.jungle.monkey.saga.screens;

import com.badlogic.gdx.Gdx;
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

/**
 * Title screen. Play opens StageScreen, rate calls MainGame.rate and an ad icon its ad call.
 */
public class MainScreen extends AbstractScreen implements OnClickListener {
	/**
	 * Assigned last in the constructor; LevelScreen and StageScreen switch back to this object on
	 * Back or Escape.
	 */
	public static MainScreen instance;
	Stage stage;
	
	TextureRegion background;
	
	GameButton btnPlay;
	GameButton btnRate;
	
	GameButton ad1Btn;
	GameButton ad2Btn;
	GameButton ad3Btn;
	
	public MainScreen()
	{
		TextureMgr mgr = TextureMgr.getInstance();
		stage = new AbstractStage() {
			@Override
			public boolean keyDown (int keycode) {
				return super.keyDown(keycode);
			}
		};
		
		background = mgr.getTexture("mainbg");
		
		btnPlay = new GameButton(mgr.getTexture("playbtn"), "start");
		btnPlay.setOnClickListener(this);
		// Centers the button horizontally: with a stage 800 wide and a button 200 wide, x = (800 -
		// 200) / 2 = 300.
		btnPlay.setPosition((stage.getWidth() - btnPlay.getWidth()) / 2, 220);
		stage.addActor(btnPlay);
		
		btnRate = new GameButton(mgr.getTexture("ratebtn"), "rate");
		btnRate.setOnClickListener(this);
		btnRate.setPosition((stage.getWidth() - btnRate.getWidth()) / 2, 140);
		stage.addActor(btnRate);
		
		{
			// Each ad button exists only when a local image for that ad's name is found. Otherwise
			// its field stays null and nothing is added, so code touching ad1Btn to ad3Btn must
			// allow for null.
			TextureRegion img = mgr.getAdImageFromLocal(MainGame.instance.ad1Name());
			if (img != null)
			{
				ad1Btn = new GameButton(img, "ad1");
				ad1Btn.setOnClickListener(this);
				ad1Btn.setPosition(250, 10);
				stage.addActor(ad1Btn);
			}
		}
		{
			TextureRegion img = mgr.getAdImageFromLocal(MainGame.instance.ad2Name());
			if (img != null)
			{
				ad2Btn = new GameButton(img, "ad2");
				ad2Btn.setOnClickListener(this);
				ad2Btn.setPosition(350, 10);
				stage.addActor(ad2Btn);
			}
		}
		
		{
			TextureRegion img = mgr.getAdImageFromLocal(MainGame.instance.ad3Name());
			if (img != null)
			{
				ad3Btn = new GameButton(img, "ad3");
				ad3Btn.setOnClickListener(this);
				ad3Btn.setPosition(450, 10);
				stage.addActor(ad3Btn);
			}
		}
		
		instance = this;
	}
	
	@Override
	public void onClick(IClickable clickable) {
		// Ids are tested in separate ifs rather than else-if, but each button carries a single
		// distinct id, so at most one branch acts per click.
		if ("start".equals(clickable.getId()))
		{
			MainGame.instance.setScreen(new StageScreen());
		}
		
		if ("rate".equals(clickable.getId()))
		{
			MainGame.instance.rate();
		}
		
		// The outer check only gates the three inner tests, and each inner test calls the matching
		// MainGame ad method.
		if ("ad1".equals(clickable.getId()) || 
			"ad2".equals(clickable.getId()) || 
			"ad3".equals(clickable.getId()))
		{
			if ("ad1".equals(clickable.getId())) MainGame.instance.ad1();
			if ("ad2".equals(clickable.getId())) MainGame.instance.ad2();
			if ("ad3".equals(clickable.getId())) MainGame.instance.ad3();
		}
	}
	
	public void render(float delta)
	{
		super.render(delta);
		
		SpriteBatch batch = stage.getSpriteBatch();
		
		batch.begin();
		
		// Unlike the other screens, this background is scaled to the full stage width and height.
		batch.draw(background,
				   0, 
				   0,
				   stage.getWidth(),
				   stage.getHeight());
		
		batch.end();
		
		stage.draw();
	}
	
	public void show()
	{
		super.show();
		
		InputMultiplexer mux = new InputMultiplexer();
		// ClickInput sees each event first; the stage gets the event only if ClickInput returns
		// false.
		mux.addProcessor(new ClickInput(stage));
		mux.addProcessor(stage);
		
		Gdx.input.setInputProcessor(mux);
		// Back is not caught here, so on Android the platform handles it rather than the stage.
		Gdx.input.setCatchBackKey(false);
	}
}
