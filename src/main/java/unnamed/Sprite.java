/*
 * A drawable image with a fixed-point position, a Graphics anchor and an optional TimedAction
 * behaviour. setPosition shifts pixel coordinates up by game.fixedPointShift, and draw divides
 * them back by game.fixedPointOne. updateFrame lets the behaviour set visible, then calls the
 * onUpdate hook that subclasses override.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends GameContext
{

	public int flipX;

	public int flipY;

	public int width;

	public int height;

	public int x;

	public int y;

	public Image image;

	public boolean visible;

	/**
	 * Pixel offsets that setAnchor derives from anchor; -2000000000 marks an axis with no matching
	 * bit.
	 */
	public int anchorX;

	public int anchorY;

	public int anchor;

	public TimedAction behaviour = null;

	public void dispose()
	{
		image = null;

		// Unloads behaviour
		if( behaviour != null )
		{
			behaviour.reset();
		}
		behaviour = null;
	}

	/**
	 * The old behaviour is reset before the new one gets this sprite as owner and runs a first
	 * step of one time unit.
	 */
	public final void setBehaviour( TimedAction newBehaviour )
	{
		// Unload old behaviour
		if( behaviour != null )
		{
			behaviour.reset();
			behaviour = null;
		}

		behaviour = newBehaviour;
		behaviour.owner = this;

		resetBehaviour();
	}

	/**
	 * Draws at the given pixel x, y using anchor; the stored position is not used here.
	 */
	public void drawAt( Graphics g, int x, int y )
	{
		g.drawImage( image, x, y, anchor );
	}

	public void draw( Graphics g )
	{
		drawAt( g, x / game.fixedPointOne, y / game.fixedPointOne );
	}

	private void resetBehaviour()
	{
		// Reset some basic states
		behaviour.clearDone();
		visible = false;

		// Runs a first step of the behaviour
		behaviour.canStart( 1 );
	}

	/**
	 * For example, a 40x20 sprite with anchor 0x20|1 gets anchorX -20 and anchorY -20.
	 */
	public final void setAnchor( int anchor )
	{
		this.anchor = anchor;

		anchorX = -2000000000;
		anchorY = -2000000000;

		// anchor bits as in Graphics: 8 right, 4 left, 1 hcenter,
		// 0x10 top, 0x20 bottom, 2 vcenter
		if( ( this.anchor & 8 ) > 0 )
		{
			anchorX = -width;
		}
		else if( ( this.anchor & 4 ) > 0 )
		{
			anchorX = 0;
		}
		else if( ( this.anchor & 1 ) > 0 )
		{
			anchorX = -( width / 2 );
		}

		if( ( this.anchor & 0x10 ) > 0 )
		{
			anchorY = 0;
		}
		else if( ( this.anchor & 0x20 ) > 0 )
		{
			anchorY = -height;
		}
		else if( ( this.anchor & 2 ) > 0 )
		{
			anchorY = -( height / 2 );
		}
	}

	public final void setPosition( int x, int y )
	{
		this.x = x << game.fixedPointShift;
		this.y = y << game.fixedPointShift;
	}

	public final boolean updateFrame( int delta )
	{
		if( behaviour != null )
		{
			// Update the sprite with behaviour
			visible = behaviour.advance( delta );
		}

		return onUpdate( delta );
	}

	public boolean onUpdate( int delta )
	{
		return false;
	}

	public Sprite()
	{
		setImage( null );
	}

	private void setImage( Image newImage )
	{
		width = 0;
		height = 0;

		image = newImage;
		if( image != null )
		{
			width = image.getWidth();
			height = image.getHeight();
		}

		// Sprite starting config
		flipX = 0;
		flipY = 0;
		// 20 is TOP|LEFT in Graphics terms.
		anchor = 20;
		anchorX = 0;
		anchorY = 0;
		x = 0;
		y = 0;
		visible = false;
	}

	public Sprite( String image )
	{
		setImage( GraphicsUtil.loadImage( image ) );
	}

}
