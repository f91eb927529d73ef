/*
 * Shows one level by wrapping a GameStage whose Escape and Back keys show an ad and return to the
 * main screen. The constructor adds the three result dialogs and publishes the screen as the
 * static instance, which the stage uses to call next and retry. Each frame clears to a light blue,
 * runs the stage's own render pass, then act and draw, then draws the tap hint on top while the
 * stage still shows it.
 */
package uoff.game.jungle.monkey.saga.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import uoff.game.jungle.monkey.saga.MainGame;
import uoff.game.jungle.monkey.saga.TextureMgr;
import uoff.game.jungle.monkey.saga.actors.AllPassDialog;
import uoff.game.jungle.monkey.saga.actors.FailDialog;
import uoff.game.jungle.monkey.saga.actors.SuccDialog;
import uoff.game.jungle.monkey.saga.forms.ClickInput;

public class GameScreen extends AbstractScreen{
	public static GameScreen instance;
	public GameScreen(int level){	
		// Escape and Back are consumed here; every other key falls through to GameStage.keyDown.
		stage=new GameStage(level){
			public boolean keyDown(int keyCode){
				if(keyCode==Keys.ESCAPE||keyCode==Keys.BACK){
					MainGame.instance.showAd();
					MainGame.instance.setScreen(MainScreen.instance);
					return true;
		    	}
				
				return super.keyDown(keyCode);
			}			
		};
		mgr=TextureMgr.getInstance();
		taptips=mgr.getTexture("taptips");
		stage.addActor(new SuccDialog());
		stage.addActor(new FailDialog());
		stage.addActor(new AllPassDialog());
		instance=this;
	}
	
	public void render(float delta) {
		Gdx.gl.glClearColor(0.7f, 0.7f, 1f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);	
		
		// stage.render draws the background, runs the game logic and renders the map before the
		// actors are drawn.
		stage.render();	
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
		SpriteBatch sprite=stage.getSpriteBatch();
		sprite.begin();
	    if(stage.showTips){
	    	sprite.draw(taptips,0,0);
	    }
		sprite.end();
	}
	GameStage stage;
	TextureMgr mgr;
	TextureRegion taptips;
	public void reset(){
	}
	
	@Override
	public void show(){
		super.show();
		InputMultiplexer im = new InputMultiplexer();
		// ClickInput gets each event before the stage does.
		im.addProcessor(new ClickInput(stage));
		im.addProcessor(stage);		
		Gdx.input.setInputProcessor(im);		
		Gdx.input.setCatchBackKey(true);
		reset();
	}
	public void next() {
		stage.next();
	}

	public void retry() {
		stage.retry();
	}
}
