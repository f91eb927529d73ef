/*
 * Runs one level: it loads the tiled map picked by the level index, builds the HUD text, and
 * places coins and worm spawn points from the hidden "coins" layer. Each frame, render draws the
 * scrolling background, checks for a fall below the map, then calls CameraMove for horizontal
 * motion and heroMove for collisions, jumping and gravity, and finally renders the map and worms.
 * Health is shared by worm hits, falls and being stuck; losing the last point shows FailDialog,
 * and losing any other point calls restart. Input first goes to any visible dialog, and the first
 * tap only hides the tips and adds the hero.
 */
package uoff.game.jungle.monkey.saga.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.MapRenderer;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import uoff.game.jungle.monkey.saga.AbstractStage;
import uoff.game.jungle.monkey.saga.CollisionUtil;
import uoff.game.jungle.monkey.saga.MainGame;
import uoff.game.jungle.monkey.saga.Point;
import uoff.game.jungle.monkey.saga.TextureMgr;
import uoff.game.jungle.monkey.saga.WormCollisionUtil;
import uoff.game.jungle.monkey.saga.actors.AllPassDialog;
import uoff.game.jungle.monkey.saga.actors.Bonus;
import uoff.game.jungle.monkey.saga.actors.CoinActor;
import uoff.game.jungle.monkey.saga.actors.FailDialog;
import uoff.game.jungle.monkey.saga.actors.FenActor;
import uoff.game.jungle.monkey.saga.actors.HeroActor;
import uoff.game.jungle.monkey.saga.actors.SuccDialog;
import uoff.game.jungle.monkey.saga.actors.WormActor;
import uoff.game.jungle.monkey.saga.level.LevelMgr;

public class GameStage extends AbstractStage{

	private OrthographicCamera mCamera;
	private TiledMap map;
	private MapRenderer mMapRenderer;
	/**
	 * Map size in pixels (width times tilewidth, height times tileheight), used to stop the camera
	 * at the right edge.
	 */
	private Vector2 maxCamPosition = new Vector2(0, 0);
	/**
	 * Per-frame step shared by the camera and the hero; ChangeDirect sets it to -3 or +3 on x.
	 */
	private Vector3 moveVector = new Vector3(3f, 0f, 0f);
	private ArrayList<CoinActor> coinList=new ArrayList<CoinActor>();
	private ArrayList<WormActor> wormList=new ArrayList<WormActor>();	
	
	/**
	 * restart leaves health as it is; only next and retry set it back to 3.
	 */
	private int health=3;
	private int score=0;
	private int level=0;
	/**
	 * Movement logic is skipped in render while this is true.
	 */
	public boolean showTips=true;
	private boolean gameOver=false;
	/**
	 * Map height in tiles, used to flip tile rows into pixel y.
	 */
	int mapHeight=0;
	private ArrayList<Point> wormPointList=new ArrayList<Point>();
	boolean isPress;
	float bgrunspeed=0;
	float bgrunposx=0;
	float bgrunposy=0;
	/**
	 * Seconds spent blocked, from Gdx delta time; reset once the hero can move again.
	 */
	float stuckTime=0;
	private Random rand=new Random();
	private float moveStep=4.0f;
	private float s=0f;		
	/**
	 * Fixed time step per frame for the jump and fall formulas; it does not depend on the real
	 * frame delta.
	 */
	private float t=0.2f;
	private float g=9.8f;
	TextureRegion bgrun;
	TextureRegion taptips;	
	HeroActor heroPlayer;
	private Bonus stageText;
	private Bonus levelText;
	private Bonus scoreText;
	private Bonus healthText;
	private Bonus warningText;
	Image health1;	
	
	public GameStage(int level){
		super(true);
		this.level=level;
		bgrun=TextureMgr.getInstance().getTexture("bgrun2");
		taptips=TextureMgr.getInstance().getTexture("taptips");
		// bgrun must be set before loadMap because loadMap derives bgrunspeed from its width, and
		// the map must exist before initCoins scans it.
		loadMap();
		stageText=new Bonus(Color.WHITE);
		stageText.setPosition(200, 460);
		// Nine levels make a world: level index 10 shows World:2 and Level:2.
		stageText.setText("World:"+(level/9+1));
		addActor(stageText);
		
		levelText=new Bonus(Color.WHITE);
		levelText.setPosition(400, 460);
		levelText.setText("Level:"+(level%9+1));
		addActor(levelText);
		
		scoreText=new Bonus(Color.WHITE);
		scoreText.setPosition(600, 460);
		scoreText.setText("Score:"+score);
		addActor(scoreText);
		
		healthText=new Bonus(Color.WHITE);
		healthText.setPosition(110, 440);
		healthText.setText(""+health);
		addActor(healthText);
		
		warningText=new Bonus(Color.WHITE);
		warningText.setPosition(200, 200);
		warningText.setText("Don't Stop!10S Will Dead!");
		warningText.setVisible(false);
		addActor(warningText);
		
		initCoins();
		
		// The hero is not added to the stage here; tapscreen adds it on the first tap.
		heroPlayer=new HeroActor(this);
		heroPlayer.setPosition(100, 280);
		health1 = new Image(TextureMgr.getInstance().getTexture("health"));
		health1.setPosition(10, 400);
		addActor(health1);
	}
	
	/**
	 * Type 3 faces the hero left, type 4 faces it right, and any other value, including the 1
	 * passed by keyDown, changes nothing.
	 */
	private void ChangeDirect(int type) {
		switch (type) {
		case 3:
			heroPlayer.startAni();
			if (heroPlayer.isRight()) {
				heroPlayer.flip();
			}
			moveVector.set(-3f, 0f, 0f);
			break;
		case 4:
			heroPlayer.startAni();
			if (heroPlayer.isLeft()) {
				heroPlayer.flip();
			}
			moveVector.set(3f, 0f, 0f);
			break;
		default:
			break;
		}
	}
	
	private void addFen(float x,float y){
		// Each coin or worm is worth 100; the FenActor rises 70 px over 0.8 s and then removes
		// itself from the root.
		score+=100;
		final FenActor fen=new FenActor();
		fen.setPosition(x, y);
		Action fenAction=new Action(){
			public boolean act(float deltaTime){
				getRoot().removeActor(fen);
				return true;
			}
		};
		fen.addAction(Actions.sequence(Actions.moveTo(fen.getX(), fen.getY()+70.0f, 0.8f),fenAction));
		addActor(fen);
	}
	
	// hit areas of the three ad buttons and the share button shown in the dialogs
	private boolean clickAd(int x,int y){
		boolean result=false;
		// Each ad button is a box 72 wide and 62 high; for example x=300, y=250 falls in the first
		// box, and the share box spans x 280 to 520 and y 400 to 460.
		if(x>=250&&x<=250+72&&y>=218&&y<=280){
			MainGame.instance.ad1();	
			result=true;
		} else if(x>=350&&x<=350+72&&y>=218&&y<=280){
			MainGame.instance.ad2();
			result=true;
		} else if(x>=450&&x<=450+72&&y>=218&&y<=280){
			MainGame.instance.ad3();
			result=true;
		} else if(x>=280&&x<=280+240&&y>=460-60&&y<=460){
			MainGame.instance.shareTo("sharefacebook");		
			result=true;
		} else {
			result=false;
		}
		return result;
	}
	/**
	 * Returns true whenever a dialog is visible, so gameplay input is swallowed. A press outside
	 * the buttons dismisses the dialog and advances; keyDown passes (0,0), which lies in no box,
	 * so a key press does the same.
	 */
	private boolean dialog(int x, int y){
		boolean isDialog=true;
		if(SuccDialog.instance.isVisible()){
			if(!clickAd(x,y)){
				SuccDialog.instance.dismiss();
				GameScreen.instance.next();
			}
		} else if(FailDialog.instance.isVisible()){
			if(!clickAd(x,y)){
				FailDialog.instance.dismiss();
				GameScreen.instance.retry();
			}
		} else if(AllPassDialog.instance.isVisible()){
			if(!clickAd(x,y)){
				AllPassDialog.instance.dismiss();
				// After the ninth level a new stage screen opens so the next world can be picked.
				if(level==8){
					MainGame.instance.setScreen(new StageScreen());
				} else {
					MainGame.instance.setScreen(MainScreen.instance);
				}				
			}
		} else {
			isDialog=false;
		}
		return isDialog;
	}
	private void heroMove(){
		// Worm contact is only tested in state 0. Setting HITWORM or DEAD after a hit stops the same
		// worm from taking health again on the next frames.
		if(heroPlayer.state==0){
			Iterator<WormActor> iterator = wormList.iterator();
			while(iterator.hasNext()){
				WormActor b=iterator.next();
				// Eight probes: the left and right edges, each inset 15 px, at the bottom, middle
				// and top, plus the two centre points below.
				float x=heroPlayer.getX() + 15f;
				float y=heroPlayer.getY();
				boolean t0=b.hit(x,y);
				boolean t1=b.hit(x,y+heroPlayer.getHeight()/2.0f);
				boolean t2=b.hit(x,y+heroPlayer.getHeight());
				
				x=heroPlayer.getX() + heroPlayer.getWidth() - 15f;	
				boolean t3=b.hit(x,y);			
				boolean t4=b.hit(x,y+heroPlayer.getHeight()/2.0f);
				boolean t5=b.hit(x,y+heroPlayer.getHeight());
				// These two probes are at the middle of the hero's bottom and top edges.
				boolean t6=b.hit(heroPlayer.getX()+heroPlayer.getWidth()/2.0f,y);	
				boolean t7=b.hit(heroPlayer.getX()+heroPlayer.getWidth()/2.0f,y+heroPlayer.getHeight());
				
				boolean isTouch=false;
				if(t0||t1||t2||t3||t4||t5||t6||t7){
					isTouch=true;
				}
				
				if(isTouch){
					// Touching a worm while falling removes it and scores instead of costing
					// health.
					if(heroPlayer.isDown()){
						addFen(b.getX(),b.getY());
						iterator.remove();
					} else {	
						health--;
						if(health<0){
							health=0;
						}
						
						if(health>0){
							heroPlayer.state=HeroActor.HITWORM;
						} else {
							heroPlayer.state=HeroActor.DEAD;
						}
					}
				}
			}
		}
		heroPlayer.act();
		// At most one coin is collected per frame; it is removed from both the stage and coinList.
		CoinActor ca=CollisionUtil.hitCoins(heroPlayer.getX(),heroPlayer.getY(),heroPlayer.getWidth(),heroPlayer.getHeight(),coinList);
		if(ca!=null){
			addFen(ca.getX(),ca.getY());
			ca.endAni();
			getRoot().removeActor(ca);
			coinList.remove(ca);
		}
		// Setting gameOver stops CameraMove and heroMove from running again until restart. Level
		// indices 8 and 17 end a world; finishing 8 unlocks index 9 and saves it.
		if(CollisionUtil.hitSucc(heroPlayer.getX(),heroPlayer.getY(),heroPlayer.getWidth(),heroPlayer.getHeight())){
			gameOver=true;
			showAd();
			MainGame.instance.rate1();
			if(level==8||level==17){
				if(level==8){
					MainGame.instance.makeText("stage 2 is open!!");
					LevelMgr.getInstance().unlock(9);
					MainGame.instance.writeLevel();
				}
				if(level==17){
					MainGame.instance.makeText("more level will be added!!");
				}
				AllPassDialog.instance.toFront();
				AllPassDialog.instance.show();
			} else{
				SuccDialog.instance.toFront();
				SuccDialog.instance.show();
			}
		}
		
		if(heroPlayer.isUp()){
			heroPlayer.actTimes();
			// Rising uses s = v0·t − g·t²/2. With v0=20, s = 4 − 0.196 = 3.804 and v0 becomes
			// 18.04; once s is not positive, or the space above is blocked, v0 is zeroed and the
			// fall branch runs in the same frame.
			s=(heroPlayer.v0*t-g*t*t/2.0f);
			heroPlayer.v0=(heroPlayer.v0-g*t);
			moveStep=s;
			
			if(moveStep>0&&CollisionUtil.checkUp(heroPlayer.getX(),heroPlayer.getY(),heroPlayer.getWidth(),heroPlayer.getHeight(),moveStep)){
				heroPlayer.setUp(true);
				// Above y 400 the camera rises with the hero.
				if(heroPlayer.getY()>=400){
					moveCamera(new Vector3(0,moveStep,0));		
					bgrunposy += moveStep;	
				} 
				heroPlayer.setY(heroPlayer.getY()+moveStep);
			} else{
				heroPlayer.v0=0;	
				heroPlayer.setUp(false);
			}
		}
		
		if(!heroPlayer.isUp()){
			// Falling uses s = v0·t + g·t²/2, so from rest the first step is 0.196 and v0 becomes
			// 1.96.
			s=(heroPlayer.v0*t+g*t*t/2.0f);
			heroPlayer.v0=(heroPlayer.v0+g*t);
			moveStep=s;				
			
			boolean checkDown=CollisionUtil.checkDown(heroPlayer.getX(),heroPlayer.getY(),heroPlayer.getWidth(),heroPlayer.getHeight(),moveStep);
			
			// A blocked step is shrunk by 1 px at a time so the hero lands near the floor; steps
			// of 1 or less are not shrunk.
			while(checkDown==false&&moveStep>1){
				moveStep-=1;
				checkDown=CollisionUtil.checkDown(heroPlayer.getX(),heroPlayer.getY(),heroPlayer.getWidth(),heroPlayer.getHeight(),moveStep);		
			}
			
			if(checkDown){
				heroPlayer.setDown(true);
				if(heroPlayer.getY()>400){
//					底部向下的直接大于240的地图移动
					Vector3 d=mCamera.position.cpy();
					
					// The camera y is kept at or above 240; if a full step would go below, it
					// snaps to exactly 240 and the background y resets to 0.
					if(d.y-moveStep>=240){
						moveCamera(new Vector3(0,-moveStep,0));
						bgrunposy -= moveStep;
					} else if(d.y!=240){
						bgrunposy=0;
						moveCamera(new Vector3(0,240-d.y,0));
					}
				}
				// While heroPlayer.stop is set the hero keeps its height even though the move was
				// allowed.
				if(!heroPlayer.stop){
					heroPlayer.setY(heroPlayer.getY()-moveStep);
				}
			} else{
				// Landing clears the velocity and the jump counters.
				s=0;
				heroPlayer.v0=0;
				heroPlayer.jumps=0;	
				heroPlayer.times=0;
				heroPlayer.setDown(false);
				heroPlayer.doDownOver();
			}
		}	
	}
	
	/**
	 * Removes any old coins, then rescans the hidden "coins" layer: tile id 12 becomes a coin and
	 * tile id 6 becomes a worm spawn point.
	 */
	private void initCoins(){
		for(int i=0;i<coinList.size();i++){
			coinList.get(i).endAni();
			getRoot().removeActor(coinList.get(i));
		}
		coinList.clear();
		wormPointList.clear();
		
		ArrayList<Point> _points=new ArrayList<Point>();
		for(MapLayer mapLayer: map.getLayers()){
			if(!mapLayer.isVisible()){
				if(mapLayer.getName().equals("coins")){	
					TiledMapTileLayer tml = (TiledMapTileLayer) mapLayer;
					int mapWidth = tml.getWidth();
					int mapHeight = tml.getHeight();
					for (int i = 0; i < mapHeight; ++i) {
						for (int j = 0; j < mapWidth; ++j) {
							TiledMapTileLayer.Cell mcell = tml.getCell(j, i);
							if(mcell!=null&&mcell.getTile().getId()==12){
								// Rows are flipped here and flipped back at 445, so a tile in row
								// i ends at pixel y i·40; with 12 rows, row 2 stores y=9 and gives
								// (12−9−1)·40 = 80.
								_points.add(new Point(j,mapHeight-i-1));
							} else if(mcell!=null&&mcell.getTile().getId()==6){
								wormPointList.add(new Point(j,mapHeight-i-1));
							} 		
						}
					}
				}
			}
		}

		for(int i=0;i<_points.size();i++){
			Point p=_points.get(i);
			CoinActor _coin=new CoinActor();
			_coin.setPosition(p.x*40,(mapHeight-p.y-1)*40);
			addActor(_coin);
			_coin.startAni();
			coinList.add(_coin);
		}
	}
	
	private void loadMap(){
		TmxMapLoader loader = new TmxMapLoader();
		// Level index 0 loads map\level1.tmx.
		map = loader.load("map\\level" + (level + 1) +".tmx");
		mCamera = (OrthographicCamera) getCamera();
		mMapRenderer = new OrthogonalTiledMapRenderer(map);
		MapProperties prop = map.getProperties();
		float mapW = (Integer)prop.get("width") * (Integer)prop.get("tilewidth");
		float mapH = (Integer)prop.get("height") * (Integer)prop.get("tileheight");
		maxCamPosition.set(mapW, mapH);
		mapHeight=(Integer)map.getProperties().get("height");
		CollisionUtil.initCollision(map, (int)mapW);
		WormCollisionUtil.initCollision(map, (int)mapW);
		
		// Background scroll lag per camera step: a 1600 px image, a WIDTH of 800 and a 4800 px map
		// give 800/1600 = 0.5.
		bgrunspeed=(bgrun.getRegionWidth()-WIDTH)/((mapW)/3f);
	}
	
	/**
	 * The HUD and the dialogs move with the camera so they stay at fixed screen positions; the
	 * hero does not move here.
	 */
	private void moveCamera(Vector3 vec){
		mCamera.position.add(vec);
		health1.translate(vec.x, vec.y);
		stageText.translate(vec.x, vec.y);
		levelText.translate(vec.x, vec.y);
		scoreText.translate(vec.x, vec.y);
		healthText.translate(vec.x, vec.y);	
		warningText.translate(vec.x, vec.y);
		FailDialog.instance.translate(vec.x,vec.y);
		SuccDialog.instance.translate(vec.x,vec.y);
		AllPassDialog.instance.translate(vec.x,vec.y);
	}
	
	/**
	 * Puts the camera, the hero and the HUD back at their starting positions. Score resets but
	 * health and level do not; initCoins refills the worm spawn points, so worms spawn again.
	 */
	private void restart(){
		score=0;
		bgrunposx=0;
		bgrunposy=0;	
		mCamera.position.set(400,240,0);
		heroPlayer.setPosition(100, 280);
		health1.setPosition(10, 400);
		stageText.setPosition(200, 460);
		levelText.setPosition(400, 460);
		scoreText.setPosition(600, 460);
		healthText.setPosition(110, 440);
		warningText.setPosition(200, 200);
		warningText.setVisible(false);
		FailDialog.instance.setPosition(0,0);
		SuccDialog.instance.setPosition(0,0);
		AllPassDialog.instance.setPosition(0,0);
		
		initCoins();
		wormList.clear();
		gameOver=false;
	}
	
	/**
	 * The first input only starts play; returning true keeps that same input from also making the
	 * hero jump.
	 */
	private boolean tapscreen(){
		boolean isTapscreen=false;
		if(showTips){
			showTips=false;
			gameOver=false;
			addActor(heroPlayer);
			isTapscreen=true;
		}
		return isTapscreen;
	}
	
	public void CameraMove() {
		Vector3 m=mCamera.position.cpy();
		// Spawns a worm for each point within 400 px of the camera x and drops the point, so each
		// point spawns once.
		Iterator<Point> iterator = wormPointList.iterator();
		while(iterator.hasNext()){
			Point p=iterator.next();
			if(p.x*40>=m.x-400&&p.x*40<=m.x+400){
				WormActor worm=new WormActor(rand.nextInt(2));
				worm.setPosition(p.x*40,(mapHeight-p.y-1)*40);
				wormList.add(worm);
				iterator.remove();
			}
		}
		
		boolean isMove=false;
		boolean checkMoveable=CollisionUtil.checkMoveable(heroPlayer.isLeft(),heroPlayer.isRight(),heroPlayer.getX(),heroPlayer.getY(),heroPlayer.getWidth(),heroPlayer.getHeight(),3);
		isMove=checkMoveable;
		// The camera follows only while it is inside the map edges and the hero is within half its
		// width of the camera x; otherwise the hero moves alone.
		if (heroPlayer.isRight()) {
//			向右移动不能超过右边界
			Vector3 v=new Vector3(400,240,0).add(m);
			if(v.x>=maxCamPosition.x){
				isMove=false;
			}
//			向右移动不能同时大于相对坐标宽一半的距离
			if(Math.abs(m.x-heroPlayer.getX())>heroPlayer.getWidth()/2.0f){
				isMove=false;
			}
		} 
		if(heroPlayer.isLeft()){
//			向左移动不能超过左边界
			Vector3 v=new Vector3(-400,-240,0).add(m);
			if(v.x<=0){
				isMove=false;
			}			
			
//			向左移动不能同时大于相对坐标宽一半的距离
			if(Math.abs(m.x-heroPlayer.getX())>heroPlayer.getWidth()/2.0f){
				isMove=false;
			}		
		}
		
		if(isMove){
			moveCamera(moveVector);	
			if(moveVector.x!=0){
				if(heroPlayer.isRight()){
					// Parallax: with a step of +3 and bgrunspeed 0.5 the background moves 2.5.
					bgrunposx += moveVector.x - bgrunspeed;
				} else{
					bgrunposx += moveVector.x + bgrunspeed;
				}
			}
		}
		
		if(checkMoveable){
			stuckTime=0;
			warningText.setVisible(false);
			heroPlayer.translate(moveVector.x, moveVector.y);
		} else{
			stuckTime+=Gdx.graphics.getDeltaTime();
			// After 2 s blocked a warning shows; at 10 s a life is lost and the timer restarts.
			if(gameOver==false&&stuckTime>=2){							
				warningText.setVisible(true);
			}
			if(gameOver==false&&stuckTime>=10){
				health--;
				if(health<0){
					health=0;
				}
				if(health<=0){
					showAd();
					gameOver=true;
					FailDialog.instance.toFront();				
					FailDialog.instance.show();	
				} else {
					restart();
				}
				stuckTime=0;			
				warningText.setVisible(false);	
			}			
		}
	}
	
	public boolean keyDown(int keyCode){
		super.keyDown(keyCode);
		// Key presses go to any visible dialog first; only UP jumps, and the first UP only starts
		// play.
		if(!dialog(0,0)){
			if(keyCode==Keys.UP){								
				if(!tapscreen()){
					heroPlayer.jump();
					ChangeDirect(1);					
					isPress=true;				
				}
			}		
		}
		
		return false;
	}
	
	public boolean keyUp(int keyCode){
		// Releasing any key stops the hero animation.
		isPress=false;
		heroPlayer.endAni();
		return false;
	}
	
	public boolean touchDown(int x, int y,int pointer,int button){
		if(!dialog(x, y)){
			if(!tapscreen()){				
				heroPlayer.jump();
			}	
		}		
		return false;		
	}
	
	public boolean touchUp(int x, int y, int pointer, int button){
		heroPlayer.endAni();
		return false;		
	}
	public void next() {
		// The next index is unlocked and saved before loading, and health goes back to 3.
		level++;
		// Unlocks the next level and saves it before the new map is loaded, in place of the old
		// map and renderer, which are released.
		LevelMgr.getInstance().unlock(level);		
		MainGame.instance.writeLevel();
		health=3;
		map.dispose();
		((OrthogonalTiledMapRenderer) mMapRenderer).dispose();
		loadMap();
		restart();
	}
	
	/**
	 * Draws the background before anything else so the map and actors cover it; worms are drawn
	 * here by hand because they are never added to the stage.
	 */
	public void render(){
		SpriteBatch sprite= getSpriteBatch();
		sprite.begin();
		sprite.draw(bgrun, bgrunposx,bgrunposy);
		sprite.end();
		
		scoreText.setText("Score:"+score);
		scoreText.setZIndex(1);
		stageText.setZIndex(1);
		stageText.setText("World:"+(level/9+1));
		levelText.setText("Level:"+(level%9+1));
		levelText.setZIndex(1);
		healthText.setText(""+health);
		
		// Falling to y 0 or below costs a life once, because restart moves the hero back up.
		if(gameOver==false&&heroPlayer.getY()<=0){
			health--;
			if(health<0){
				health=0;
			}
			if(health<=0){
				showAd();
				gameOver=true;
				FailDialog.instance.toFront();
				FailDialog.instance.show();	
			} else{
				restart();		
			}
		}

		if(!gameOver&&!showTips){
			CameraMove();	
			heroMove();						
		}
		
		mMapRenderer.setView(mCamera);
		mMapRenderer.render();
		
		sprite.begin();
		for(int i=0;i<wormList.size();i++){
			wormList.get(i).draw(sprite); 
		}		
		sprite.end();
	}
	public void retry() {
		health=3;
		restart();
	}
	
	int showad=0;	
	/**
	 * The counter starts at 0 and resets on reaching 1, so every call shows the ad.
	 */
	public void showAd(){
		showad++;
		if(showad==1){
			showad=0;
			MainGame.instance.showStartAppAd();
		}					
	}
}
