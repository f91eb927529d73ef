/*
 * Draws the "fen100" texture at 40% of its region size at the actor's position; the actor's own
 * size is never set.
 */
package uoff.game.jungle.monkey.saga.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import uoff.game.jungle.monkey.saga.TextureMgr;

public class FenActor extends Actor {
	TextureRegion fenTex;

	public FenActor() {
		TextureMgr mgr = TextureMgr.getInstance();
		fenTex = mgr.getTexture("fen100");
	
	}

	@Override
	public void draw(SpriteBatch spriteBatch, float parentAlpha) {
		super.draw(spriteBatch, parentAlpha);
		spriteBatch.draw(fenTex, getX(), getY(), fenTex.getRegionWidth()*0.4f, fenTex.getRegionHeight()*0.4f);

	}

}
