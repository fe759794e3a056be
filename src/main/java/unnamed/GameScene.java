/*
 * Runs one round of a hole-hitting game with six holes. load builds the sprites and resets score,
 * lives and timers. update reads number keys, ages every rabbit, fox and effect, and spawns new
 * ones, and render draws the board from that state. Rabbits, foxes and hit effects are TimedEffect
 * objects kept in three Vectors and drawn with shared SpriteAnimation sheets. kindStates tracks
 * which rabbit kinds have been caught in the current level, and a level ends once every kind below
 * levelGoal is caught. load must run before update or render, and the scene leaves through
 * game.replaceScene.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GameScene extends GameScene2
{

	/**
	 * Typed view of GameContext.game, set in load; the fonts, splash, loader and menuState are
	 * read through it.
	 */
	public Game game;

	public Sprite background;

	public Sprite rabbitSprite;

	public Sprite holeSprite;

	public Sprite bannerSprite;

	public Sprite barSprite;

	public SpriteAnimation grassB;

	public SpriteAnimation grassC;

	public SpriteAnimation grassA;

	public Sprite foxSprite;

	/**
	 * Lives left. It starts at 5 and drops when a rabbit escapes or a fox is hit, and render draws
	 * this many rabbit icons over the five bar slots.
	 */
	public int remaining;

	/**
	 * One entry per rabbit kind: 1 means not yet caught and 5 means caught this level. A new
	 * rabbit's frameStep is copied from its kind's entry, and only indices below levelGoal count
	 * toward finishing a level.
	 */
	public int[] kindStates;

	/**
	 * Rabbits caught since the last spawn attempt. It is set to levelGoal when a level ends, so
	 * render shows the LEVEL banner until the next spawn sets it back to 0.
	 */
	public int tickCounter;

	/**
	 * Count of finished levels, shown in the LEVEL banner.
	 */
	public int levelNumber;

	public Vector rabbits;

	public Vector effects;

	public Vector foxes;

	public GameScene()
	{
		this.kindStates = new int[]
		{
				1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1
		};
	}

	/**
	 * Milliseconds between spawn attempts. It starts at 3000 and shrinks by 100 per finished
	 * level, so after three levels it is 2700.
	 */
	public int timeLimit;

	/**
	 * Number of rabbit kinds (10, 15 or 20 by difficulty) that must be caught to finish a level.
	 * It also bounds the random kind choice, so it cannot exceed the 20 entries of kindStates.
	 */
	public int levelGoal;

	/**
	 * Time since the last spawn attempt that found a free hole.
	 */
	public int elapsedTotal;

	/**
	 * Time spent in the current level; above 185000 ms the scene returns to the menu, and
	 * finishing a level zeroes it.
	 */
	public int elapsedLevel;

	/**
	 * Shown while load runs: the splash picture, the progress bar advanced by the pump calls, and
	 * a footer line.
	 */
	public final void drawLoading( Graphics g )
	{

		game.splash.draw( g );

		// Desenha barra de loading
		game.drawLoadingScreen( g );

		// Desenha String de marca - rodapé
		game.scoreFont.drawCentered( g, "www.gamestudio.example", GraphicsUtil.scaleY( 890 ) );
	}

	/**
	 * Relies on createSharedObjects having built the splash, loader, fonts and menuState.
	 * startLoading declares 13 steps, and each pump call reports one of them.
	 */
	public final void load() throws Exception
	{
		// Obtém uma instância do objeto do Midlet - seria uma variavel global
		// implementada em GameContext
		game = ( Game ) GameContext.game;

		// Each pump() call advances the loading bar, one per load step.
		GameContext.game.startLoading( 13 );
		GameContext.game.pump();

		// Instancia os sprites de imagens estáticas
		background = new Sprite( "28" );
		GameContext.game.pump();

		// Posiciona sprite de imagem estática
		background.setPosition( 0, 0 );
		GameContext.game.pump();

		game.menuState.reset();
		GameContext.game.pump();

		game.textFont.setColor( GraphicsUtil.COLOR_WHITE );
		GameContext.game.pump();

		// Fresh round: five lives, zero score, cleared timers, and the first spawn attempt after
		// 3000 ms.
		remaining = 5;
		Settings.score = 0;
		elapsedTotal = 0;
		elapsedLevel = 0;
		tickCounter = 0;
		timeLimit = 3000;
		levelNumber = 0;

		// Difficulty 0 asks for 10 kinds, 1 for 15, and any other value for 20.
		if( Settings.difficulty == 0 )
		{
			levelGoal = 10;
			System.out.println( "Constants.Dificult: " + Settings.difficulty );
		}
		else if( Settings.difficulty == 1 )
		{
			levelGoal = 15;
			System.out.println( "Constants.Dificult: " + Settings.difficulty );
		}
		else
		{
			levelGoal = 20;
			System.out.println( "Constants.Dificult: " + Settings.difficulty );
		}

		rabbitSprite = new Sprite( "29" );
		GameContext.game.pump();

		holeSprite = new Sprite( "3" );
		GameContext.game.pump();

		barSprite = new Sprite( "30" );

		bannerSprite = new Sprite( "4" );

		// The grass sheets are cut into 32x32 frames. grassA draws live rabbits, grassB the
		// caught-rabbit effect, and grassC foxes and the fox-hit effect.
		grassA = new SpriteAnimation( "20", 32, 32 );
		GameContext.game.pump();

		grassB = new SpriteAnimation( "15", 32, 32 );
		GameContext.game.pump();

		GameContext.game.pump();

		grassC = new SpriteAnimation( "9", 32, 32 );
		GameContext.game.pump();

		foxSprite = new Sprite( "6" );
		GameContext.game.pump();

		// Instancia os vetores de coelhos, efeitos e raposas
		rabbits = new Vector();
		effects = new Vector();
		foxes = new Vector();

		GameContext.game.pump();

	}

	/**
	 * Stops the loader and drops each sprite loaded in load; the three Vectors keep their
	 * contents.
	 */
	public final void unload() throws Exception
	{
		game.loader.stop();

		background.dispose();
		background = null;

		// Desaloca os sprites (usando GC) - gerenciamento de memória
		rabbitSprite.dispose();
		rabbitSprite = null;

		holeSprite.dispose();
		holeSprite = null;

		bannerSprite.dispose();
		bannerSprite = null;

		barSprite.dispose();
		barSprite = null;

		foxSprite.dispose();
		foxSprite = null;

		grassA.dispose();
		grassA = null;

		grassB.dispose();
		grassB = null;

		grassC.dispose();
		grassC = null;

	}

	/**
	 * Draw order matters: background and holes first, then the lives bar, score and banner, then
	 * rabbits, effects and foxes, and the pause box last so it covers the rest.
	 */
	public final void render( Graphics g ) throws Exception
	{

		background.draw( g );

		holeSprite.draw( g );

		bannerSprite.drawAt( g, 145, 0 );

		// Five empty bar slots 16 px apart starting at x 33. The icons drawn next cover the first
		// remaining slots, so 3 lives covers x 33, 49 and 65.
		for( int i = 0; i < 5; i++ )
		{
			barSprite.drawAt( g, 33 + 16 * i, 7 );
		}

		for( int i = 0; i < remaining; i++ )
		{
			rabbitSprite.drawAt( g, 33 + 16 * i, 7 );
		}

		game.scoreFont.drawString( g, "" + Settings.score, 200, 9 );

		if( tickCounter == levelGoal ) // aparecer uma mensagem de "PRÓXIMO NÍVEL"
		{
			String levelStr = "LEVEL ";
			String levelNumStr = levelNumber + "";

			game.scoreFont.drawString( g, "" + levelStr + levelNumStr, 90, GraphicsUtil.scaleY( 420 ) );
		}

		for( int i = 0; i < rabbits.size(); i++ )
		{
			TimedEffect rabbit = ( TimedEffect ) rabbits.elementAt( i );

			if( kindStates[ rabbit.kind ] < 6 )
			{
				rabbit.draw( g );
			}
		}

		for( int i = 0; i < effects.size(); i++ )
		{
			TimedEffect e = ( TimedEffect ) effects.elementAt( i );

			e.draw( g );
		}

		for( int i = 0; i < foxes.size(); i++ )
		{
			TimedEffect fox = ( TimedEffect ) foxes.elementAt( i );

			fox.draw( g );
		}

		// While waiting is set the pause box is drawn, and update returns before any game logic.
		if( waiting )
		{
			// draws a box
			g.setColor( GraphicsUtil.COLOR_BLACK );
			g.fillRect( GraphicsUtil.scaleX( 100 ), GraphicsUtil.scaleY( 310 ), 190, 120 );
			g.setColor( GraphicsUtil.COLOR_DARK_RED );
			g.drawRect( GraphicsUtil.scaleX( 100 ), GraphicsUtil.scaleY( 310 ), 190, 120 );

			// draws caption
			game.textFont.drawCentered( g, "PAUSE", GraphicsUtil.scaleY( 340 ) );
			game.textFont.drawCentered( g, "Press:", GraphicsUtil.scaleY( 410 ) );
			game.textFont.drawCentered( g, "'*' to return to the game", GraphicsUtil.scaleY( 510 ) );
			game.textFont.drawCentered( g, "'#' to return to the menu", GraphicsUtil.scaleY( 600 ) );
		}

	}

	/**
	 * Per frame the order is: tap check, pause check, key hits, aging of rabbits, foxes and
	 * effects, timers and spawning, then the lives check.
	 */
	public final void update( int delta ) throws Exception
	{
		// A tap asks for the menu scene, but the rest of this frame still runs.
		if( consumeTap() )
		{
			game.replaceScene( new MenuScene() );
		}

		if( waiting )
		{
			return;
		}

		// While sound is on, the second sound handle is played on every frame that is not paused.
		if( Settings.soundOn )
		{
			game.loader.play( Settings.soundHandles[ 1 ] );
			Settings.soundOn = true;
		}

		// Key 0 requests a pause. Keys 7, 8 and 9 are only cleared so that an old press does not
		// linger.
		if( GameContext.game.numberKeys[ 0 ] )
		{
			GameContext.game.numberKeys[ 0 ] = false;
			GameContext.game.requestPause();
		}

		if( GameContext.game.numberKeys[ 9 ] )
		{
			GameContext.game.numberKeys[ 9 ] = false;
		}

		if( GameContext.game.numberKeys[ 7 ] )
		{
			GameContext.game.numberKeys[ 7 ] = false;
		}

		if( GameContext.game.numberKeys[ 8 ] )
		{
			GameContext.game.numberKeys[ 8 ] = false;
		}

		// Keys 1 to 6 hit slots 0..5; the six blocks below differ only in the slot number.
		if( GameContext.game.numberKeys[ 1 ] )
		{
			// Only the first catchable rabbit in slot 0 is taken; the break ends the search after
			// one hit.
			for( int i = 0; i < rabbits.size(); i++ )
			{
				TimedEffect rabbit = ( TimedEffect ) rabbits.elementAt( i );

				if( rabbit.slot != 0 )
				{
					continue;
				}

				// A frameStep of 2 cannot be caught; it is skipped and the search goes on.
				if( rabbit.frameStep != 2 )
				{
					// show the hit effect and score the rabbit
					TimedEffect e = new TimedEffect( rabbit.slot, grassB, 1300, 1, 0 );
					effects.addElement( e );

					// A catch is worth 15 points and adds to tickCounter. It also marks the kind
					// as caught (5), so that kind is no longer chosen for spawning and counts
					// toward finishing the level.
					Settings.score += 15;
					tickCounter++;

					kindStates[ rabbit.kind ] = 5;

					// and take it out of the circulation
					rabbits.removeElementAt( i );

					// The animation is shared by other objects, so only this reference is dropped,
					// not disposed.
					rabbit.animation = null;

					break;
				}
			}

			// Foxes in the same slot are checked after the rabbit; each one found leaves a grassC
			// effect and is removed.
			for( int i = 0; i < foxes.size(); i++ )
			{
				TimedEffect fox = ( TimedEffect ) foxes.elementAt( i );

				if( fox.slot == 0 )
				{

					TimedEffect e = new TimedEffect( fox.slot, grassC, 1300, 1, 0 );
					effects.addElement( e );

					// Hitting a fox costs a life unless its frameStep is 2.
					if( fox.frameStep != 2 )
					{
						remaining--;
					}

					foxes.removeElementAt( i );

					fox.animation = null;
				}
			}

		}

		if( GameContext.game.numberKeys[ 2 ] )
		{
			for( int i = 0; i < rabbits.size(); i++ )
			{
				TimedEffect rabbit = ( TimedEffect ) rabbits.elementAt( i );

				if( rabbit.slot != 1 )
				{
					continue;
				}

				if( rabbit.frameStep != 2 )
				{

					TimedEffect e = new TimedEffect( rabbit.slot, grassB, 1300, 1, 0 );
					effects.addElement( e );

					Settings.score += 15;
					tickCounter++;

					kindStates[ rabbit.kind ] = 5;

					rabbits.removeElementAt( i );

					rabbit.animation = null;

					break;
				}
			}

			for( int i = 0; i < foxes.size(); i++ )
			{
				TimedEffect fox = ( TimedEffect ) foxes.elementAt( i );

				if( fox.slot == 1 )
				{

					TimedEffect e = new TimedEffect( fox.slot, grassC, 1300, 1, 0 );
					effects.addElement( e );

					if( fox.frameStep != 2 )
					{
						remaining--;
					}

					foxes.removeElementAt( i );

					fox.animation = null;
				}
			}
		}

		if( GameContext.game.numberKeys[ 3 ] )
		{
			for( int i = 0; i < rabbits.size(); i++ )
			{
				TimedEffect rabbit = ( TimedEffect ) rabbits.elementAt( i );

				if( rabbit.slot != 2 )
				{
					continue;
				}

				if( rabbit.frameStep != 2 )
				{

					TimedEffect e = new TimedEffect( rabbit.slot, grassB, 1300, 1, 0 );
					effects.addElement( e );

					Settings.score += 15;
					tickCounter++;

					kindStates[ rabbit.kind ] = 5;

					rabbits.removeElementAt( i );

					rabbit.animation = null;

					break;
				}
			}

			for( int i = 0; i < foxes.size(); i++ )
			{
				TimedEffect fox = ( TimedEffect ) foxes.elementAt( i );

				if( fox.slot == 2 )
				{
					TimedEffect e = new TimedEffect( fox.slot, grassC, 1300, 1, 0 );
					effects.addElement( e );

					if( fox.frameStep != 2 )
					{
						remaining--;
					}

					foxes.removeElementAt( i );

					fox.animation = null;
				}
			}
		}

		if( GameContext.game.numberKeys[ 4 ] )
		{
			for( int i = 0; i < rabbits.size(); i++ )
			{
				TimedEffect rabbit = ( TimedEffect ) rabbits.elementAt( i );

				if( rabbit.slot != 3 )
				{
					continue;
				}

				if( rabbit.frameStep != 2 )
				{

					TimedEffect e = new TimedEffect( rabbit.slot, grassB, 1300, 1, 0 );
					effects.addElement( e );

					Settings.score += 15;
					tickCounter++;

					kindStates[ rabbit.kind ] = 5;

					rabbits.removeElementAt( i );

					rabbit.animation = null;

					break;
				}
			}

			for( int i = 0; i < foxes.size(); i++ )
			{
				TimedEffect fox = ( TimedEffect ) foxes.elementAt( i );

				if( fox.slot == 3 )
				{

					TimedEffect e = new TimedEffect( fox.slot, grassC, 1300, 1, 0 );
					effects.addElement( e );

					if( fox.frameStep != 2 )
					{
						remaining--;
					}

					foxes.removeElementAt( i );

					fox.animation = null;
				}
			}
		}

		if( GameContext.game.numberKeys[ 5 ] )
		{
			for( int i = 0; i < rabbits.size(); i++ )
			{
				TimedEffect rabbit = ( TimedEffect ) rabbits.elementAt( i );

				if( rabbit.slot != 4 )
				{
					continue;
				}

				if( rabbit.frameStep != 2 )
				{

					TimedEffect e = new TimedEffect( rabbit.slot, grassB, 1300, 1, 0 );
					effects.addElement( e );

					Settings.score += 15;
					tickCounter++;

					kindStates[ rabbit.kind ] = 5;

					rabbits.removeElementAt( i );

					rabbit.animation = null;

					break;
				}
			}

			for( int i = 0; i < foxes.size(); i++ )
			{
				TimedEffect fox = ( TimedEffect ) foxes.elementAt( i );

				if( fox.slot == 4 )
				{

					TimedEffect e = new TimedEffect( fox.slot, grassC, 1300, 1, 0 );
					effects.addElement( e );

					if( fox.frameStep != 2 )
					{
						remaining--;
					}

					foxes.removeElementAt( i );

					fox.animation = null;
				}
			}
		}

		if( GameContext.game.numberKeys[ 6 ] )
		{
			for( int i = 0; i < rabbits.size(); i++ )
			{
				TimedEffect rabbit = ( TimedEffect ) rabbits.elementAt( i );

				if( rabbit.slot != 5 )
				{
					continue;
				}

				if( rabbit.frameStep != 2 )
				{

					TimedEffect e = new TimedEffect( rabbit.slot, grassB, 1300, 1, 0 );
					effects.addElement( e );

					Settings.score += 15;
					tickCounter++;

					kindStates[ rabbit.kind ] = 5;

					rabbits.removeElementAt( i );

					rabbit.animation = null;

					break;
				}
			}

			for( int i = 0; i < foxes.size(); i++ )
			{
				TimedEffect fox = ( TimedEffect ) foxes.elementAt( i );

				if( fox.slot == 5 )
				{

					TimedEffect e = new TimedEffect( fox.slot, grassC, 1300, 1, 0 );
					effects.addElement( e );

					if( fox.frameStep != 2 )
					{
						remaining--;
					}

					foxes.removeElementAt( i );

					fox.animation = null;
				}
			}
		}

		// Ages each rabbit. A timed-out rabbit is removed, and i-- makes sure the element shifted
		// into its place is still visited.
		for( int i = 0; i < rabbits.size(); i++ )
		{
			TimedEffect rabbit = ( TimedEffect ) rabbits.elementAt( i );

			rabbit.update( delta );

			if( rabbit.alive )
			{
				continue;
			}

			rabbits.removeElementAt( i );
			i--;

			// A rabbit that escapes costs a life unless its frameStep is 2.
			if( rabbit.frameStep != 2 )
			{
				remaining--;
			}

			rabbit.animation = null;
		}

		// Foxes that time out are removed without any penalty.
		for( int i = 0; i < foxes.size(); i++ )
		{
			TimedEffect fox = ( TimedEffect ) foxes.elementAt( i );

			fox.update( delta );

			if( fox.alive )
			{
				continue;
			}
			foxes.removeElementAt( i );
			i--;

			fox.animation = null;
		}

		// Hit effects are removed once their duration has passed.
		for( int i = 0; i < effects.size(); i++ )
		{
			TimedEffect e = ( TimedEffect ) effects.elementAt( i );

			e.update( delta );

			if( e.alive )
			{
				continue;
			}
			effects.removeElementAt( i );
			i--;

			e.animation = null;
		}

		elapsedTotal += delta;
		elapsedLevel += delta;

		if( elapsedLevel > 185000 )
		{
			game.replaceScene( new MenuScene() );
		}

		// A spawn attempt happens once more than timeLimit ms have passed.
		if( elapsedTotal > timeLimit )
		{
			// See whats free
			int[] bitmap = new int[ 6 ];
			// bitmap[s] becomes 1 when hole s holds a rabbit or a fox.
			for( int i = 0; i < rabbits.size(); i++ )
				bitmap[ ( ( TimedEffect ) rabbits.elementAt( i ) ).slot ] = 1;
			for( int i = 0; i < foxes.size(); i++ )
				bitmap[ ( ( TimedEffect ) foxes.elementAt( i ) ).slot ] = 1;

			// Determine free
			boolean free = false;
			int totalCreated = 0;
			for( int i = 0; i < 6; i++ )
			{
				totalCreated += bitmap[ i ];
			}

			// Fewer than six marks means at least one hole is free; for example, marks in slots 0,
			// 2 and 5 sum to 3.
			if( totalCreated < 6 ) // alguem que sair...
			{
				free = true;
			}

			if( free )
			{
				// pick one
				int start = GraphicsUtil.randomInt( 6 );

				boolean taken0 = bitmap[ 0 ] == 1;
				boolean taken1 = bitmap[ 1 ] == 1;
				boolean taken2 = bitmap[ 2 ] == 1;
				boolean taken3 = bitmap[ 3 ] == 1;
				boolean taken4 = bitmap[ 4 ] == 1;
				boolean taken5 = bitmap[ 5 ] == 1;

				if( taken0 && taken1 && taken2 && taken3 && taken4 && taken5 )
				{
				}
				else
				{
					// Draws random slots until one is free; the loop ends because at least one
					// hole is free.
					for( ; bitmap[ start ] == 1; start = GraphicsUtil.randomInt( 6 ) )
						;

					// Stop if done with level
					boolean done = true;
					// The level is done when every kind below levelGoal is marked caught.
					for( int i = 0; i < levelGoal; i++ )
					{
						if( kindStates[ i ] < 5 )
						{
							done = false;
							break;
						}
					}

					// Finishing a level shortens the spawn interval and restarts the level timer.
					// It also shows the banner through tickCounter, resets all 20 kinds to
					// uncaught and empties the board.
					if( done )
					{
						// reset
						timeLimit -= 100;
						System.out.println( "TempoEntreCoelhos: " + timeLimit );
						elapsedLevel = 0;
						tickCounter = levelGoal;
						levelNumber++;

						kindStates[ 0 ] = 1;
						kindStates[ 1 ] = 1;
						kindStates[ 2 ] = 1;
						kindStates[ 3 ] = 1;
						kindStates[ 4 ] = 1;
						kindStates[ 5 ] = 1;
						kindStates[ 6 ] = 1;
						kindStates[ 7 ] = 1;
						kindStates[ 8 ] = 1;
						kindStates[ 9 ] = 1;
						kindStates[ 10 ] = 1;
						kindStates[ 11 ] = 1;
						kindStates[ 12 ] = 1;
						kindStates[ 13 ] = 1;
						kindStates[ 14 ] = 1;
						kindStates[ 15 ] = 1;
						kindStates[ 16 ] = 1;
						kindStates[ 17 ] = 1;
						kindStates[ 18 ] = 1;
						kindStates[ 19 ] = 1;

						// The index stays 0 while the head is removed each pass, so the loop
						// empties the Vector.
						for( int i = 0; i < rabbits.size(); i = i )
						{
							TimedEffect rabbit = ( TimedEffect ) rabbits.elementAt( i );
							rabbit.animation = null;
							rabbits.removeElementAt( i );
						}
						for( int i = 0; i < foxes.size(); i = i )
						{
							TimedEffect fox = ( TimedEffect ) foxes.elementAt( i );
							fox.animation = null;
							foxes.removeElementAt( i );
						}
						bitmap[ 0 ] = 0;
						bitmap[ 1 ] = 0;
						bitmap[ 2 ] = 0;
						bitmap[ 3 ] = 0;
						bitmap[ 4 ] = 0;
						bitmap[ 5 ] = 0;
					}
					else // create a rabbit sometimes
					{
						// Values 0 to 3 spawn a rabbit, 4 spawns nothing, and other values spawn a
						// fox. Each spawn goes in the free slot start and lasts 3000 ms.
						int generate = GraphicsUtil.randomInt( 6 );

						// A spawn attempt clears the catch count, which also hides the LEVEL
						// banner.
						tickCounter = 0;

						// create rabbit?
						if( generate <= 3 )
						{
							// pick another rabbit type, but a living one
							// else the player waits for nothing

							int nkind = GraphicsUtil.randomInt( levelGoal );
							// Draws kinds until one not yet caught is found. One exists below
							// levelGoal, since otherwise the level would have ended above.
							for( ; kindStates[ nkind ] == 5; nkind = GraphicsUtil.randomInt( levelGoal ) )
								;

							// and consider its real rabbit state
							TimedEffect rabbit = new TimedEffect( start, grassA, 3000, kindStates[ nkind ], nkind );

							rabbits.addElement( rabbit );
						}
						else if( generate == 4 )
						{
						}
						else
						{
							// Foxes get frameStep 1 and kind 1.
							TimedEffect fox = new TimedEffect( start, grassC, 3000, 1, 1 );

							foxes.addElement( fox );
						}
					}
				}

				// The timer resets only when a free hole was found. With all six holes full, the
				// attempt repeats every frame until one frees up.
				elapsedTotal = 0;
			}
		}

		// With no lives left (two may go in one frame) it moves to name entry; elapsedLevel is
		// pushed so the 185 s check fires next frame.
		if( remaining <= 0 )
		{
			game.replaceScene( new NameEntryScreen() );
			elapsedLevel = 184900;
		}

	}

}
