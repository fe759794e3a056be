package unnamed;

/**
 * Moves the owner toward the anchor at speed units per ms, in the game's fixed-point coordinates.
 */
public final class Mover extends TimedAction
{

	public int speed;

	public int arriveRadius;

	public Mover( int _x, int _y, int _speed )
	{
		arriveRadius = 3;
		speed = 100;

		setAnchor( _x << GameContext.game.fixedPointShift, _y << GameContext.game.fixedPointShift );
		speed = _speed;
	}

	public final boolean canStart( int delta )
	{
		int curX = owner.x;
		int curY = owner.y;

		// compute delta
		long dx = anchorX - curX;
		long dy = anchorY - curY;

		// compute full travel
		long travel = Math.abs( dx ) + Math.abs( dy );

		// travel allowed in this step
		long step = Math.min( speed * delta, travel );

		// avoids division by zero
		if( travel != 0 )
		{
			// compute delta for target position
			dx = dx * step / travel;
			dy = dy * step / travel;
		}

		// check for arrival
		boolean arrived = travel < arriveRadius << GameContext.game.fixedPointShift;

		if( arrived )
		{
			owner.x = anchorX;
			owner.y = anchorY;
		}
		else
		{
			owner.x += dx;
			owner.y += dy;
		}

		return arrived;
	}

}
