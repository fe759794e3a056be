package unnamed;

/**
 * One frame of a sprite sheet: its column and row.
 */
public final class Frame
{

	public int col;

	public int row;

	/**
	 * The values are stored as given; nothing checks them against a sheet's size.
	 */
	public Frame( int col, int row )
	{
		this.col = col;
		this.row = row;
	}

}
