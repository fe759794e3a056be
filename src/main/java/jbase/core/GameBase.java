package jbase.core;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import unnamed.CharFont;
import unnamed.GameContext;
import unnamed.GameScene2;
import unnamed.GraphicsUtil;
import unnamed.SystemFont;

/**
 * MIDlet base: runs the scenes in a loop of about 50 ms a turn, holds the input that the view
 * sets and draws the loading screen while a scene loads.
 */
public abstract class GameBase extends MIDlet implements Runnable
{

	/** Builds the objects shared by the scenes. */
	public abstract void createSharedObjects();

	/** Makes the Canvas that shows the game. */
	public abstract Canvas createView();

	/** Gives the first scene. */
	public abstract GameScene2 createFirstScene();

	/** Screen width. */
	public abstract int getScreenWidth();

	/** Screen height. */
	public abstract int getScreenHeight();

	// Screen width and height
	public int screenWidth;

	public int screenHeight;

	// Fixed point: positions are shifted left by fixedPointShift, so fixedPointOne is one pixel
	public int fixedPointShift = 10;

	/**
	 * Derived once from the shift's starting value: a shift of 10 makes one pixel 1024. Changing
	 * fixedPointShift later does not update it.
	 */
	public int fixedPointOne = 1 << fixedPointShift;

	// Number keys held
	public boolean[] numberKeys = new boolean[ 10 ];

	// -1, 0 or 1 while a direction is held
	public int moveX;

	public int moveY;

	// 5 or FIRE; cleared by the code that reads it
	public boolean actionPressed;

	// Pointer press and release, and the '*' and '#' keys
	public boolean tapDown;

	public boolean tapUp;

	// Any key pressed during this turn
	public boolean anyKey;

	/**
	 * Counts loop turns and is raised once after each update.
	 */
	public long frameStamp;

	public CharFont defaultFont;

	// Loading bar: steps done of the steps that startLoading announced
	public int loadedUnits;

	public int totalUnits;

	public boolean showLoadingText;

	public int loadingKey;

	private Canvas canvas;

	// Held by an update, a scene change's unload and a paint, one at a time
	private final Object lock = new Object();

	// The scene that runs
	public GameScene2 scene;

	// The scene whose load() runs, null outside a load
	private GameScene2 loading;

	private GameScene2 pending;

	private boolean pendingPop;

	private boolean running;

	protected void startApp()
	{
		// startApp can run again after a pause. Returning here keeps a second view and a second
		// loop thread from being made.
		if( canvas != null )
		{
			return;
		}
		GameContext.game = this;
		screenWidth = getScreenWidth();
		screenHeight = getScreenHeight();
		defaultFont = new SystemFont();
		createSharedObjects();
		canvas = createView();
		Display.getDisplay( this ).setCurrent( canvas );
		// This only queues the first scene. Its load runs on the loop thread at the start of the
		// first turn.
		replaceScene( createFirstScene() );
		running = true;
		new Thread( this ).start();
	}

	protected void pauseApp()
	{
	}

	protected void destroyApp( boolean unconditional )
	{
		running = false;
	}

	public void run()
	{
		long last = System.currentTimeMillis();
		while( running )
		{
			long turn = System.currentTimeMillis();
			try
			{
				// A change asked for during an update takes effect at the start of the next turn,
				// before that turn's update.
				if( pending != null || pendingPop )
				{
					changeScene();
					// Restarted after the change so that the time spent loading does not count
					// towards the first dt.
					last = System.currentTimeMillis();
				}
				long now = System.currentTimeMillis();
				int dt = ( int )( now - last );
				last = now;
				// Painting waits for the update, so no frame shows a scene half updated
				synchronized( lock )
				{
					scene.update( dt );
				}
			}
			catch( Exception ex )
			{
				ex.printStackTrace();
			}
			// A key seen by this turn's update is forgotten before the next turn.
			anyKey = false;
			frameStamp++;
			canvas.repaint();
			canvas.serviceRepaints();
			// Keeps each turn near 50 ms: a turn that took 30 ms sleeps 20. It always sleeps at
			// least 1 ms, even when a turn runs over.
			long rest = 50 - ( System.currentTimeMillis() - turn );
			try
			{
				Thread.sleep( rest > 1 ? rest : 1 );
			}
			catch( InterruptedException ex )
			{
				return;
			}
		}
	}

	private void changeScene() throws Exception
	{
		GameScene2 next;
		synchronized( lock )
		{
			next = pending;
			boolean pop = pendingPop;
			pending = null;
			pendingPop = false;
			// Keys held for the old scene would otherwise act at once in the new one.
			clearInput();

			// A popped scene goes back to the one under it, which stayed loaded, so nothing loads
			// here.
			if( pop )
			{
				scene.unload();
				scene = scene.nextScene;
				return;
			}
			// A pushed scene keeps the one under it loaded
			if( next.nextScene == null && scene != null )
			{
				scene.unload();
			}
			// Zero until load() calls startLoading, so no bar is drawn for a load that announces
			// no steps.
			totalUnits = 0;
			loading = next;
		}
		// The load runs outside the lock: each pump() waits for the loading screen to be painted
		try
		{
			next.load();
		}
		finally
		{
			synchronized( lock )
			{
				loading = null;
				scene = next;
			}
		}
	}

	private void clearInput()
	{
		for( int i = 0; i < numberKeys.length; i++ )
		{
			numberKeys[ i ] = false;
		}
		moveX = 0;
		moveY = 0;
		actionPressed = false;
		tapDown = false;
		tapUp = false;
		anyKey = false;
	}

	/**
	 * Paints a frame: the loading screen of a scene that loads with a loading bar, else the
	 * current scene.
	 */
	public void paint( Graphics g )
	{
		synchronized( lock )
		{
			try
			{
				if( loading != null )
				{
					if( totalUnits > 0 )
					{
						loading.drawLoading( g );
					}
				}
				// A scene that asked to leave is not painted again
				else if( scene != null && pending == null && !pendingPop )
				{
					scene.paintState( g );
					scene.render( g );
				}
			}
			catch( Exception ex )
			{
				ex.printStackTrace();
			}
		}
	}

	/** Starts a load of n steps; each step then calls pump() once. */
	public final void startLoading( int n )
	{
		// n should equal the number of pump() calls, so the bar is full when loadedUnits reaches
		// totalUnits.
		totalUnits = n;
		loadedUnits = 0;
	}

	/** One load step done: the loading bar moves while load() runs. */
	public final void pump()
	{
		loadedUnits++;
		// serviceRepaints blocks until the paint has run, so every step shows on screen.
		canvas.repaint();
		canvas.serviceRepaints();
	}

	/** The current scene is unloaded, s is loaded and runs. */
	public final void replaceScene( GameScene2 s )
	{
		s.nextScene = null;
		pending = s;
		pendingPop = false;
	}

	/** s runs on top of the current scene, which stays loaded. */
	public final void pushScene( GameScene2 s )
	{
		s.nextScene = scene;
		pending = s;
		pendingPop = false;
	}

	/** The top scene is unloaded and the one under it goes on. */
	public final void popScene()
	{
		pending = null;
		pendingPop = true;
	}

	public final void exitApp()
	{
		running = false;
		notifyDestroyed();
	}

	/** A key was pressed since this was last cleared. */
	public final boolean anyKeyPressed()
	{
		return anyKey;
	}

	public final void clearAnyKey()
	{
		anyKey = false;
	}

	/** Asks for the pause, as '*' does. */
	public final void requestPause()
	{
		tapDown = true;
	}

	/**
	 * Replaces any clip that was already set; it does not intersect with it.
	 */
	public final void drawRegion( Graphics g, int x, int y, int w, int h )
	{
		g.setClip( x, y, w, h );
	}

	public final void resetClip( Graphics g )
	{
		g.setClip( 0, 0, screenWidth, screenHeight );
	}

	public final void drawProgressBar( Graphics g, int x, int y, int w, int h, int value, int max, int back, int border, int fill, int shade )
	{
		// max must not be 0. For example, w 100, value 3 and max 4 give a fill 75 wide. The shade
		// covers the lower h - h / 2 rows, so 5 of 9.
		int done = w * value / max;
		g.setColor( back );
		g.fillRect( x, y, w, h );
		g.setColor( fill );
		g.fillRect( x, y, done, h );
		g.setColor( shade );
		g.fillRect( x, y + h / 2, done, h - h / 2 );
		g.setColor( border );
		g.drawRect( x, y, w, h );
	}

	public static String getLoadingText( int key )
	{
		// The text resource is named by the key's decimal digits: key 3 reads "/3".
		return GraphicsUtil.readText( String.valueOf( key ) );
	}

}
