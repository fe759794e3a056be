/*
 * Places a shared animation at one of six hole positions and times it. update advances elapsed and
 * picks the frame, and draw applies the position and frame to the shared animation just before
 * drawing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Short effect placed at one of six fixed slots, the holes; slot must be 0..5.
 */
public final class TimedEffect
{

	public int duration;

	public int elapsed;

	public int frameStep;

	public int frameOffset;

	public int x;

	public int y;

	/**
	 * Hole positions: slots 0 to 2 sit on the row at y 184 and slots 3 to 5 on the row at y 264.
	 */
	public int[] xOffsets =
	{
		24, 104, 184, 24, 104, 184
	};

	public int[] yOffsets =
	{
		184, 184, 184, 264, 264, 264
	};

	public int slot;

	public SpriteAnimation animation;

	public boolean alive;

	// The rabbit's kind; GameScene marks it caught
	public int kind;

	public TimedEffect( int slot, SpriteAnimation animation, int durationMs, int frameStep, int kind )
	{
		this.slot = slot;
		this.x = xOffsets[ this.slot ];
		this.y = yOffsets[ this.slot ];
		this.animation = animation;
		this.frameOffset = 0;
		this.elapsed = 0;
		this.duration = durationMs;
		this.frameStep = frameStep;
		this.alive = true;
		this.kind = kind;
	}

	/**
	 * With duration 3000: frame 0 before 500 ms, frameStep until 2500, the last value kept until
	 * 3000, then alive turns false.
	 */
	public final void update( int delta )
	{
		elapsed += delta;
		if( elapsed < 500 )
		{
			frameOffset = 0;
		}
		else if( elapsed < duration - 500 )
		{
			frameOffset = frameStep;
		}
		else if( elapsed >= duration )
		{
			alive = false;
		}
	}

	public final void draw( Graphics g )
	{
		// The position and frame are set on every draw because the animation is shared.
		animation.setPosition( x, y );
		animation.currentFrame = frameOffset;
		animation.draw( g );
	}

}
