/*
 * Builds a hidden dialog that draws a completion image behind up to three ad image buttons and a
 * share button, each a GameButton child placed at fixed coordinates. An ad button is created only
 * when the local ad image lookup returns non-null, so any of the three ad fields may stay null.
 * The constructor reads MainGame.instance, so that must be set first, and it then stores itself in
 * the static instance field.
 */
package uoff.game.jungle.monkey.saga.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import uoff.game.jungle.monkey.saga.MainGame;
import uoff.game.jungle.monkey.saga.TextureMgr;
import uoff.game.jungle.monkey.saga.forms.Dialog;
import uoff.game.jungle.monkey.saga.forms.GameButton;

public class SuccDialog extends Dialog {
	public static SuccDialog instance;

	private TextureRegion completeTex;
	GameButton ad1Btn;
	GameButton ad2Btn;
	GameButton ad3Btn;
	GameButton share1Btn;

	public SuccDialog() {

		TextureMgr mgr = TextureMgr.getInstance();
		completeTex = mgr.getTexture("succdialog");

		TextureRegion ad1 = mgr.getAdImageFromLocal(MainGame.instance.ad1Name());
		if (ad1 != null) {
			ad1Btn = new GameButton(ad1, "ad1");
			ad1Btn.setPosition(250, 200);
			addActor(ad1Btn);
		}
		TextureRegion ad2 = mgr.getAdImageFromLocal(MainGame.instance.ad2Name());
		if (ad2 != null) {
			ad2Btn = new GameButton(ad2, "ad2");
			ad2Btn.setPosition(350, 200);
			addActor(ad2Btn);
		}
		TextureRegion ad3 = mgr.getAdImageFromLocal(MainGame.instance.ad3Name());
		if (ad3 != null) {
			ad3Btn = new GameButton(ad3, "ad3");
			ad3Btn.setPosition(450, 200);
			addActor(ad3Btn);
		}

		share1Btn = new GameButton(mgr.getTexture("sharefacebook"), "sharefacebook");
		share1Btn.setPosition(280, 20);
		addActor(share1Btn);

		// Each new dialog replaces the previous one in this static field, so other code sees the
		// last one built.
		SuccDialog.instance = this;
	}

	@Override
	protected void drawBackground(SpriteBatch batch, float parentAlpha) {
		super.drawBackground(batch, parentAlpha);
		// Drawn at the group's own position after the base background, so the children that
		// Dialog.draw paints next appear on top of it.
		batch.draw(completeTex, getX(), getY());
	}

}
