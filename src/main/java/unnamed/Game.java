package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import jbase.core.GameBase;

/**
 * Game entry point: builds the shared state, the first scene and the view, and draws the loading
 * screen.
 */
public class Game extends GameBase
{

	public static final String[] names =
	{
		"27",
		"26"
	};

	/**
	 * Draws the loading screen: a centred bar sized from scaled units, with the percentage text
	 * below it.
	 */
	public final void drawLoadingScreen( Graphics g )
	{
		resetClip( g );

		// Configurar as dimensoes da barra de loading
		int l = GraphicsUtil.scaleX( 800 );// largura
		int a = GraphicsUtil.scaleY( 80 );// altura
		// Centres the bar; the subtraction binds before the shift, so this is (screenWidth - l) / 2.
		int x = screenWidth - l >> 1;
		int y = screenHeight - a >> 1;
		// Carregamento em percentual
		int p = loadedUnits * 100 / totalUnits;

		drawProgressBar( g, x, y, l, a, loadedUnits, totalUnits, GraphicsUtil.COLOR_BLACK, GraphicsUtil.COLOR_WHITE, GraphicsUtil.COLOR_GRAY, GraphicsUtil.COLOR_DARK_GRAY );

		int font_h = defaultFont.getHeight();

		defaultFont.setColor( GraphicsUtil.COLOR_WHITE );
		defaultFont.drawCentered( g, "Loading...", y - font_h - 2 );
		defaultFont.drawCentered( g, p + "%", y + a + 2 );

		if( showLoadingText )
		{
			defaultFont.drawCentered( g, getLoadingText( loadingKey ), y + a + font_h + 4 );
		}
	}

	/**
	 * Creates the objects shared by all scenes; GameScene reads splash, loader, textFont and
	 * scoreFont, so this must run before any scene loads.
	 */
	public final void createSharedObjects()
	{
		menuState = new MenuState();
		menuState.init();

		loader = new ResourceLoader();

		splash = new Sprite( "16" );

		Settings.soundHandles[ 0 ] = loader.load( "12" );
		Settings.soundHandles[ 1 ] = loader.load( "8" );

		textFont = new TextFont( "5" );
		scoreFont = new TextFont( "5" );

		textFont.setColor( GraphicsUtil.COLOR_WHITE );
		scoreFont.setColor( GraphicsUtil.COLOR_WHITE );
	}

	public final Canvas createView()
	{
		return new GameView( this );
	}

	/**
	 * The splash screen runs first, then hands over to the menu scene.
	 */
	public final GameScene2 createFirstScene()
	{
		// Primeira cena a ser executada
		SplashScreen sscn = new SplashScreen( names, 2500, new MenuScene() );
		sscn.setBgColor( GraphicsUtil.COLOR_WHITE );
		return sscn;
	}

	public final int getScreenWidth()
	{
		return 240;
	}

	public final int getScreenHeight()
	{
		return 320;
	}

	public TextFont textFont;

	public TextFont scoreFont;

	public Sprite splash;

	public MenuState menuState;

	public ResourceLoader loader;

}
