/*
 * Actor fixed at 40 by 40 that draws the "coins" texture at its position, using the texture's own
 * size.
 */
package uoff.game.jungle.monkey.saga.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import uoff.game.jungle.monkey.saga.TextureMgr;

public class CoinActor extends Actor{
	TextureRegion coin;
	public CoinActor () {
		TextureMgr mgr = TextureMgr.getInstance();
		coin = mgr.getTexture("coins");
		setSize(40,40);
	}
	
	@Override
	public void act(float delta) {
		// Only defers to Actor, so any actions added to the coin still run.
		super.act(delta);
	}
	
	@Override
	public void draw(SpriteBatch spriteBatch, float parentAlpha) {
		super.draw(spriteBatch, parentAlpha);
		spriteBatch.draw(coin, getX(), getY());
	}

	public void endAni() {
		
	}

	public void startAni() {
		
	}

}
