/*
 * Builds the dialog drawn over the "allpassdialog" background. It holds up to three ad buttons,
 * made only from images found in local storage, and always a share button. The constructor stores
 * the newest dialog in the static instance.
 */
package uoff.game.jungle.monkey.saga.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import uoff.game.jungle.monkey.saga.MainGame;
import uoff.game.jungle.monkey.saga.TextureMgr;
import uoff.game.jungle.monkey.saga.forms.Dialog;
import uoff.game.jungle.monkey.saga.forms.GameButton;

public class AllPassDialog extends Dialog{
	private TextureRegion allPassTex;
	GameButton ad1Btn;
	GameButton ad2Btn;
	GameButton ad3Btn;
	GameButton share1Btn;
	public AllPassDialog() {
		TextureMgr mgr = TextureMgr.getInstance();
		allPassTex = mgr.getTexture("allpassdialog");
		
		// Each ad button exists only when its local image was found, so ad1Btn to ad3Btn may stay
		// null and the row can have gaps at x 250, 350 and 450.
		TextureRegion region = mgr.getAdImageFromLocal(MainGame.instance.ad1Name());
		if(region!=null) {
			ad1Btn = new GameButton(region,"ad1");
			ad1Btn.setPosition(250, 200);
			addActor(ad1Btn);
		}
		region = mgr.getAdImageFromLocal(MainGame.instance.ad2Name());
		if(region!=null) {
			ad2Btn = new GameButton(region,"ad2");
			ad2Btn.setPosition(350, 200);
			addActor(ad2Btn);
		}
		region = mgr.getAdImageFromLocal(MainGame.instance.ad3Name());
		if(region!=null) {
			ad3Btn = new GameButton(region,"ad3");
			ad3Btn.setPosition(450, 200);
			addActor(ad3Btn);
		}
		
		TextureRegion share1Tex = mgr.getTexture("sharefacebook");
		share1Btn = new GameButton(share1Tex,"sharefacebook");
		share1Btn.setPosition(280,20);
		addActor(share1Btn);
		
		// Each new dialog replaces the previous one in instance.
		instance = this;
	}
	
	public static AllPassDialog instance;

	@Override
	protected void drawBackground(SpriteBatch spriteBatch, float parentAlpha) {
		super.drawBackground(spriteBatch, parentAlpha);
		spriteBatch.draw(allPassTex, getX(), getY());
	}
	
}
