package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Full-screen view: paints through the game and turns keys and pointer into the game's input.
 */
public final class GameView extends Canvas
{

	public Game game;

	public GameView( Game game )
	{
		this.game = game;
		setFullScreenMode( true );
	}

	protected void paint( Graphics g )
	{
		game.paint( g );
	}

	protected void keyPressed( int keyCode )
	{
		game.anyKey = true;

		// KEY_NUM0 to KEY_NUM9 are the consecutive codes '0' to '9', so the difference is the
		// digit.
		if( keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9 )
		{
			game.numberKeys[ keyCode - KEY_NUM0 ] = true;
		}
		if( keyCode == KEY_STAR )
		{
			game.tapDown = true;
		}
		// '#' is a release: it counts only in the pause that a press began
		if( keyCode == KEY_POUND && game.scene != null && game.scene.waiting )
		{
			game.tapUp = true;
		}

		// A number key that the device also maps to a game action sets both its digit and the
		// move.
		switch( getGameAction( keyCode ) )
		{
			case UP:
				game.moveY = -1;
				break;
			case DOWN:
				game.moveY = 1;
				break;
			case LEFT:
				game.moveX = -1;
				break;
			case RIGHT:
				game.moveX = 1;
				break;
			case FIRE:
				game.actionPressed = true;
				break;
		}
		// 5 acts even on devices where it is not the FIRE game action.
		if( keyCode == KEY_NUM5 )
		{
			game.actionPressed = true;
		}
	}

	// The emulator's window releases Shift+3 as '3', keeps '#' held and hands every later '#' here
	protected void keyRepeated( int keyCode )
	{
		if( keyCode == KEY_POUND )
		{
			keyPressed( keyCode );
		}
	}

	protected void keyReleased( int keyCode )
	{
		if( keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9 )
		{
			game.numberKeys[ keyCode - KEY_NUM0 ] = false;
		}

		// Releasing either vertical key stops the vertical move, even while the other one is held.
		switch( getGameAction( keyCode ) )
		{
			case UP:
			case DOWN:
				game.moveY = 0;
				break;
			case LEFT:
			case RIGHT:
				game.moveX = 0;
				break;
		}
	}

	protected void pointerPressed( int x, int y )
	{
		// The position is ignored: any tap counts.
		game.tapDown = true;
	}

	protected void pointerReleased( int x, int y )
	{
		game.tapUp = true;
	}

}
