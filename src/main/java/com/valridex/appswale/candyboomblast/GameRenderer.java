/*
 * Draws every screen of the game on the GL thread and turns touches into game actions, using the
 * integer SoundManager.screen to pick what draw and handleTouch do. While screen 4 is shown,
 * drawGame paints the board and then calls update, which moves bullets, resolves their hits on
 * grid cells through triggerCell, and calls checkLevelEnd; that call may switch the screen to a
 * result screen, which stops update from running. Each touch handler works the same way: every
 * event sets game.pressedButton from the finger position, the draw methods use it to enlarge and
 * fade that button, and only ACTION_UP acts on it. Most game state lives on the shared
 * GameActivity, and a few mode values live as statics on SoundManager.
 */
package com.valridex.appswale.candyboomblast;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws every screen and handles its touches. SoundManager.screen picks the screen: 0 splash,
 * 1 logo, 2 main menu, 3 options, 4 play, 5 about, 7 help, 8 level select, 6 lost, 9 level
 * complete, 10 game complete, 11 paused.
 */
public class GameRenderer extends Screen 
{
	/**
	 * Set once by the constructor. Every sprite, grid cell, bullet, score and flag read or written
	 * below is reached through this reference, so the renderer can't be used before the activity
	 * has loaded them.
	 */
	GameActivity game = null;
	
	public GameRenderer(GameActivity g)
	{
		game = g;
	}
	/**
	 * Counts draw calls on every screen and is reset only when the splash ends. The logo delay,
	 * the hint motion, the fire-bullet spin and the explosion speed are all timed from it.
	 */
	int frameCount = 0;	
	
	 /**
	  * Pivot of the cannon in world units. handleGameTouch uses the literals -0.6 and -0.4 for the
	  * same pivot rather than these fields.
	  */
	 final float cannonX = -0.6f;
     final float cannonY = -0.4f;
	 /**
	  * Five times the world distance from the pivot to the finger, recomputed on every move and
	  * release. It scales the launch speed and the width of the power bar; a finger 0.2 units away
	  * gives 1.0.
	  */
	 float shotPower = 1;
	 /**
	  * Points that the next clearCell or popBlock adds. Each of them raises it by 5 to 9, and
	  * every shot release puts it back to 10, so hits inside one shot are worth more and more. A
	  * value still at 10 on release means nothing scored since the last shot.
	  */
	 int scoreStep = 10;
	 /**
	  * Order must match game.achievementsUnlocked in checkAchievements: entries 0 and 1 go with
	  * the totalBlasted counts, entries 2 to 5 with the overall score thresholds.
	  */
	 int[] achievementIds = new int[] {
			 R.string.achievement_blast_50_bubbles,   
			 R.string.achievement_blast_150_bubbles,   
			 R.string.achievement_achieve_1000,   
			 R.string.achievement_achieve_10k,   
			 R.string.achievement_achieve_50k,   
			 R.string.achievement_achieve_100k,   
	 };
	 
	 /**
	  * The centre of cell (i, j) is (gridOriginX + cellWidth * j, gridOriginY - cellHeight * i),
	  * so rows go down the screen. Row 2, column 3 sits at (0.05, 0.65).
	  */
	 final float gridOriginX = -0.16f;
	 final float cellWidth = 0.07f;
	 final float gridOriginY = 0.91f;
	 final float cellHeight= 0.13f;
	 /**
	  * Scale of the star being revealed on a result screen. It starts at 10 and shrinks by 0.7
	  * each frame; checkLevelEnd resets it and starsEarned.
	  */
	 float starTimer = 10;
	 float starsEarned = 0;
	 /**
	  * Scale of level buttons after a page change. handleLevelSelectTouch sets it to 0.1, and each
	  * frame multiplies it by 1.5 while it is below 1, giving 0.15, 0.225, 0.34, 0.51, 0.76, then
	  * 1.14, where it stays.
	  */
	 float selectScale = 1;
	 /**
	  * pulseScale and pulseStep make the current level's button swing between about 0.86 and 1.14
	  * by 0.02 per frame.
	  */
	 float pulseScale = 1;
	 float pulseStep = 0.02f;
	 /**
	  * The main-menu logo breathes the same way, between about 0.95 and 1.05 in steps of 0.002.
	  */
	 float menuPulse = 1;
	 float menuPulseStep = 0.01f;	 
	
	
	/*****************************************************************
	 * 
	 *  Unit Functions
	 * 
	 *****************************************************************/
    float screenXToWorld(float x)
    {
		// This maps pixels 0..screenWidth onto world -1..1;
		// with a width of 800, pixel 600 gives 0.5.
		return (x / SoundManager.screenWidth - 0.5f) * 2;
    }
    /**
     * With a height of 480, pixel 360 gives (0.75 - 0.5) * -2 = -0.5.
     */
    float screenYToWorld(float y)
    {
		// The y axis is flipped. Pixel 0 (top of the screen) maps to world +1.
		return (y / SoundManager.screenHeight - 0.5f) * (-2);
    }
    /**
     * Inverse of screenXToWorld. With a width of 800, world 0.5 gives (0.25 + 0.5) * 800 = 600.
     */
    float worldXToScreen(float x)
    {
		return (x / 2 + 0.5f) * SoundManager.screenWidth;
    }
    /**
     * Inverse of screenYToWorld: world +1 gives pixel 0 and world -1 gives the full height.
     */
    float worldYToScreen(float y)
    {
		return (0.5f - y / 2) * SoundManager.screenHeight;
    }
    
	  /**
	   * Gives the angle of the vector (side_1, side_2), measured from the side_1 axis, in the
	   * range -pi/2 to 3pi/2. A negative side_1 adds pi to move atan into the left half, so (-1,
	   * -1) gives atan(1) + pi, about 3.93.
	   */
	  double angleOf(double side_1,double side_2)
	     {
	    	 double angle = 0;
	    	 // A zero side_1 is handled apart so there is no division by zero. It gives +pi/2 when
	    	 // side_2 is zero or positive, and -pi/2 otherwise.
	    	 if (side_1==0) angle = side_2>=0?Math.PI/2:-Math.PI/2;
	    	 else
	    	 if (side_1>0)  angle = Math.atan( side_2 / side_1);
	    	 else
		    	 angle = Math.atan( side_2/side_1)+Math.PI; 
	    		 
	         return  angle;
	     }    
     
	  
	  /*****************************************************************
	   * 
	   *  Graphic Functions
	   * 
	   *****************************************************************/
	  
	  // Draws the digits of a number starting at (xx, y)
     void drawNumber(GL10 gl, int x, float xx, float y, float scale, float alpha)
     {
     	// The number is turned into its decimal string and drawn one digit sprite per character.
     	// The step is half a digit width times scale, so 305 at a step of 0.05 puts its digits at
     	// xx, xx + 0.05 and xx + 0.1. alpha is passed as all three tint channels, so it acts as
     	// brightness.
     	String numberToDraw = "" + x;
     	float step = scale * game.digitSprites[0].getWidth()/2;
     	for (int i=0;i<numberToDraw.length();i++)
     	{
     		// Subtracting 48 ('0') turns a character into its digit index. A minus sign gives -3
     		// and is skipped by the range check, so a negative number shows only its digits.
     		int j = numberToDraw.charAt(i) - 48;
     		if (j>=0 && j<game.digitSprites.length)
     			game.digitSprites[j].drawTinted(gl,xx + i * step ,y,scale,alpha,alpha,alpha);
     	}
     }     

     void drawNumberRgb(GL10 gl, int x, float xx, float y, float scale, float cRed , float cGreen ,float cBlue)
     {
     	// Same digit layout as drawNumber, but each digit is tinted with the given colour, as the
     	// play screen's counters are.
     	String numberToDraw = "" + x;
     	float step = scale * game.digitSprites[0].getWidth()/2;
     	for (int i=0;i<numberToDraw.length();i++)
     	{
     		int j = numberToDraw.charAt(i) - 48;
     		if (j>=0 && j<game.digitSprites.length)
     			game.digitSprites[j].drawTinted(gl,xx + i * step ,y,scale,cRed,cGreen,cBlue);
     	}
     }     

     /**
      * These four helpers only forward to Sprite, so every draw call below goes through one of
      * them or straight to a Sprite method.
      */
     void drawSprite(GL10 gl,Sprite s, float x, float y)
     {
    	 s.draw(gl,x,y);    	 
     }

     void drawSpriteScaled(GL10 gl,Sprite s, float x, float y, float scale)
     {
    	 s.drawScaled(gl, x,y,scale,scale);
     }

     /**
      * The level grid is the only caller shown. It passes 0 or 180 as h and 1.4 or 1.6 as v, one
      * pair for each page arrow.
      */
     void drawSpriteSized(GL10 gl,Sprite s, float x, float y, float h, float v)
     {
    	 s.drawAngled(gl,x,y,h,v);
     }

     /**
      * Buttons across the file call this with scale 1.1 and alpha 0.5 when their id equals
      * game.pressedButton, and with 1 and 1 otherwise.
      */
     void drawSpriteAlpha(GL10 gl,Sprite s, float x, float y, float scale, float alpha)
     {
    	 s.drawFaded(gl,x,y,scale,alpha);    	 
     }
	  
     
     /*****************************************************************
	   * 
	   *  Update / Collision Functions 
	   * 
	   *****************************************************************/

	  //x1 x2 Center
	  //register collision
	  boolean collidesCircle(double x1,double y1,double r1,double x2, double y2,double r2)	
	  {		  
		  
	      // The test is strict. Two circles of radius 0.05 whose centres are exactly 0.1 apart do
	      // not collide.
	      float Distance = (float) Math.sqrt((x1-x2)*(x1-x2)+(y1-y2)*(y1-y2));
	      if(Distance < (r1+r2)) return true;
	      else return false;
	  }
	  /**
	   * 
	   * @param x1 Box center X
	   * @param y1 Box center Y
	   * @param w1 Box half width
	   * @param h1 Box half height
	   * @param x2 Point X
	   * @param y2 Point Y
	   * @param h2 Extra margin
	   * @return true when the point lies within the box and margin
	   */
	  boolean collidesBox(double x1,double y1,double w1,double h1,double x2, double y2,double h2)
	  {		  
		  
	      // The box is widened on every side by the margin h2, and the edges count. A box at x 0.8
	      // with half width 0.1 and margin 0.02 accepts x from 0.68 to 0.92.
	      double distanceX = Math.abs(x2-x1);
	      double distanceY = Math.abs(y2-y1);
	      if(distanceX <= (w1+h2) && distanceY <= (h1+h2)) 
	    	  return true;
	      else return false;
	  }
	  

		/*****************************************************************
		 *  Main Rendering Loop 
		 *****************************************************************/		 
	     
	 	
		  @Override
		  public void draw(GL10 gl) 
		  {	    
			  
	    	  // Exactly one screen branch runs per frame. A screen value with no branch draws
	    	  // nothing, but frameCount still advances.
	    	  if (SoundManager.screen==0)
			  {
	    		  drawSprite(gl,game.splashSprite,0,0);
	    		  // After frameCount passes 60 the splash hands over straight to the main menu.
	    		  // Screen 1 is not entered from here.
	    		  if (frameCount > 60)
	    		  {
	    			  frameCount = 0;
	    			  SoundManager.screen = 2;
	    		  }
			  }	    		  
			  else
	    	  if (SoundManager.screen==1)
	    	  {
	    		  // On screen 1 a loading bar fills, its width growing by 0.198 per frame, until
	    		  // frameCount passes 100. Then the logo button is drawn, and handleTouch only
	    		  // accepts its release from that point.
	    		  if (frameCount > 100)
	    		  drawSpriteAlpha(gl,game.logoButton,0.8f,0.85f,game.pressedButton == 1 ? 1.1f : 1,game.pressedButton == 1 ? 0.5f : 1);   	  
	    		  else
	    		  {
		    		  game.barFrame.drawBar(gl,-0.14f,0.87f,0.7f,1);
		    		  game.barFill.drawBar(gl,-0.118f,0.811f,0.198f * frameCount,1.3f);
	    		  }
	    			  
	    		  	    	  	  
	    	  }
	    	  else
	    		  if (SoundManager.screen==2)
	    		  drawMainMenu(gl);
	    	  else
	    	  if (SoundManager.screen==3)
	    	  {
	    	   drawOptions(gl);
	    	  }
	    	  else
	    	  if (SoundManager.screen==4)
	    		  drawGame(gl);
	    	  else
	    	  if (SoundManager.screen==5 || SoundManager.screen==7)
	    	  {
	    	   drawInfoScreen(gl);
	    	  }
	    	  else
	    	  if (SoundManager.screen==6 || SoundManager.screen==9 || SoundManager.screen==10 || SoundManager.screen==11)
	    	  {
	    	   drawResultScreen(gl);
	    	  }
	    	  else
	    	  if (SoundManager.screen==8)
	    		  drawLevelGrid(gl);	    				  
	    	  // Incremented once per draw, after the screen's own drawing, on every screen.
	    	  frameCount++;
	    		   
		  }	  
		  
		  
		  /**
		   * Moves bullet x back by one velocity step (and 0.01 up), then finds which of the four
		   * edge midpoints of the cell is nearest. Index 0 is the bottom edge, 1 the top, 2 the
		   * right and 3 the left; that index chooses the reflection and is returned. triggerCell,
		   * the only caller shown, ignores it.
		   */
		  int bounceBubble(float cellCenterX,float cellCenterY,int x)
		  {
	       
			   float bulletX = game.bullets[x].x - game.bullets[x].vx;
		       float bulletY = 0.01f + (game.bullets[x].y - game.bullets[x].vy);
		       
		       
		       float cellDistances[] =
		       {           
					      (float) Math.sqrt((bulletX - cellCenterX)*(bulletX - cellCenterX)+(bulletY - cellCenterY+game.cellSprites[0].getHeight()*0.5f)*(bulletY - cellCenterY+game.cellSprites[0].getHeight()*0.5f)),
					      (float) Math.sqrt((bulletX - cellCenterX)*(bulletX - cellCenterX)+(bulletY - cellCenterY-game.cellSprites[0].getHeight()*0.5f)*(bulletY - cellCenterY-game.cellSprites[0].getHeight()*0.5f)),
					      (float) Math.sqrt((bulletX - cellCenterX - game.cellSprites[0].getWidth()*0.5f)*(bulletX - cellCenterX - game.cellSprites[0].getWidth()*0.5f)+(bulletY - cellCenterY)*(bulletY - cellCenterY)),
					      (float) Math.sqrt((bulletX - cellCenterX + game.cellSprites[0].getWidth()*0.5f)*(bulletX - cellCenterX + game.cellSprites[0].getWidth()*0.5f)+(bulletY - cellCenterY)*(bulletY - cellCenterY))
					      
						};    
		       
		       int dirIndex = 0;
			     // The comparison is strict, so on a tie the lower index is kept and the bottom or
			     // top edge wins over the sides.
			     for (int dirStep = 1;dirStep < cellDistances.length;dirStep++)
			     {
			     	if (cellDistances[dirIndex] > cellDistances[dirStep])
			     		dirIndex = dirStep;
			     }  		     	
		       
		     	//Step back to the previous position
				game.bullets[x].x = bulletX;
				game.bullets[x].y = bulletY;
	        	// The bounce counter lives on the bullet, so it adds up across cells during one
	        	// flight.
	        	game.bullets[x].bounces++;
	        	// On levels 22 and 39 every bounce reverses only vx, whatever edge was nearest.
	        	if (game.level != 22 && game.level != 39)
	        	{
	        	if (dirIndex==0 || dirIndex==1)
	        	{
	        		// A vertical bounce also halves the speed, so vy 0.04 becomes -0.02.
	        		game.bullets[x].vy = -game.bullets[x].vy / 2;
	        	}
	        	if (dirIndex==2 || dirIndex==3)
	            {
	        		game.bullets[x].vx = -game.bullets[x].vx;
	            }	  	
	        	}
	        	else 
	        		game.bullets[x].vx = -game.bullets[x].vx;
	        	// Once bounces reaches 6 the bullet is parked at (-100, -100) with zero velocity.
	        	// The on-screen tests elsewhere then treat it as gone.
	        	if (game.bullets[x].bounces > 5)
	        	{
	        		game.bullets[x].launch(-100,-100,0,0);
	        	}
	        	return dirIndex;
		  }	  
		  
		 /**
		  * Runs once per play frame, from the end of drawGame. The order is: move the bullets,
		  * resolve the hits of bullets, cross bullets and item squares on each non-empty cell,
		  * note whether any plain bubble (type 1) is left, update the high score, move the cross
		  * bullets, and finally test for the end of the round.
		  */
		 void update()
		 {
			 
			 // Only the first activeBullets entries (1 or 3) are live; the others are neither
			 // moved nor tested.
			 for (int x=0;x<game.bullets.length && x < game.activeBullets;x++)
			 {
				 game.bullets[x].update();
			 }

		     
			 // Stays true only if no type 1 cell is left after this frame's hits. Other cell types
			 // can remain on a cleared board.
			 boolean levelCleared = true;
		     for (int i=0;i<game.grid.length;i++)
		    	 for (int j=0;j<game.grid[i].length;j++)
		    	 {   
		    		 
		    		 if (game.grid[i][j].type != 0)
		    		 {	 
		    		 for (int x=0;x<game.bullets.length && x < game.activeBullets;x++)
		    		 {    	
		    			 // Both radii are half a cell sprite width, so a hit needs the centres to
		    			 // be closer than one full sprite width.
		    			 if (collidesCircle(gridOriginX + cellWidth * j,gridOriginY - cellHeight * i,game.cellSprites[0].getWidth()*0.5f,
		    					  		game.bullets[x].x,game.bullets[x].y,game.cellSprites[0].getWidth()*0.5f)
		    				)
			    		 {
			    			 // triggerCell may empty the cell during this loop. Later bullets that
			    			 // touch it then reach the type 0 case, which does nothing.
			    			 triggerCell(i, j, x);
			    		 }
		    		 }
		    		 }	 

	    		 
		    		 // Checked again because a bullet hit just above may have emptied the cell.
		    		 if (game.grid[i][j].type != 0)
		    		 {
			    	 //Collision with Crossed Bullets
			    	 for (int b=0;b<game.crossBullets.length;b++)
			    	 	{
				    		 // Cross bullets and item squares count as live only while both
				    		 // coordinates lie within -1..1. Free slots are the ones outside that
				    		 // range.
				    		 if (game.crossBullets[b].x >= -1 && game.crossBullets[b].x <= 1
				    			 && game.crossBullets[b].y >= -1 && game.crossBullets[b].y <= 1)
				    		 {
				    			 
				    		 
				    		 // A tighter radius of 0.3 widths is used for cross bullets. They pass
				    		 // through type 3 cells, and everything else is triggered as if bullet
				    		 // 0 had hit it, so hitTimer and bounce effects land on bullets[0].
				    		 if (collidesCircle(gridOriginX + cellWidth * j,gridOriginY - cellHeight * i,game.cellSprites[0].getWidth()*0.3f,
				    				  		game.crossBullets[b].x,game.crossBullets[b].y,game.crossBulletSprite.getWidth()*0.3f)
				    			)	
				    		 {
				    			if (game.grid[i][j].type != 3)	 
				    				triggerCell(i, j, 0);	    			 			    		             				    		
				    		 }
				    		 
				    		 
		    			}
		    	 }
		    	 
		    	 //Collision with Item Squares
		    	 for (int b=0;b<game.itemSquares.length;b++)
		    	 	{
			    		 if (game.itemSquares[b].x >= -1 && game.itemSquares[b].x <= 1
			    			 && game.itemSquares[b].y >= -1 && game.itemSquares[b].y <= 1)
			    		 {
			    			 
			    		 
			    		 if (collidesCircle(gridOriginX + cellWidth * j,gridOriginY - cellHeight * i,game.cellSprites[0].getWidth()*0.3f,
			    				  		game.itemSquares[b].x,game.itemSquares[b].y,game.crossBulletSprite.getWidth()*0.3f)
			    			)	
			    		 {		 
			    			// Types 3, 12 and 7 use up the square, and type 7 is still triggered.
			    			// Types 5 and 6 also use it up and are cleared outright, so a sponge
			    			// hit by a square is removed rather than bouncing anything. All other
			    			// types are triggered and the square keeps moving.
			    			if (game.grid[i][j].type != 3 && game.grid[i][j].type != 12 && game.grid[i][j].type != 7)	
			    			{
			    				if (game.grid[i][j].type == 5 || game.grid[i][j].type == 6)
			    				{
			    					game.itemSquares[b].spawn(-100,-100,0);	
			    					
			    					if (game.grid[i][j].type == 6)
										SoundManager.playSponge(GameActivity.context,R.drawable.sponge);
			    					else
										SoundManager.playCrack(GameActivity.context, R.drawable.soft_brick);
			    					clearCell(i,j);
			    				}
			    				else triggerCell(i, j, 0);
			    			}
			    			else 
			    			{
			    				 game.itemSquares[b].spawn(-100,-100,0);	
			    				 if (game.grid[i][j].type == 7)
			    					 triggerCell(i, j, 0);			    				 
			    			} 
			    				 
			    		 }
			    		 
			    		 
	    			}
	    	 }
	    		 }
	    		 // Empty cells, including ones emptied this frame, cannot stop the level from
	    		 // counting as cleared.
	    		 if (game.grid[i][j].type == 0)
	    			 continue;
	    		   		 
			  	 if (game.grid[i][j].type == 1)
		    	 {
		    		 levelCleared = false;
		    	 }

	    	 }

		     
		     // checkLevelEnd returns at once until bullets[0] has dropped below the screen, so
		     // this call repeats every frame until then.
		     if (levelCleared)
		    	checkLevelEnd();
		     	
		     
	    // highScore follows the running score each frame, not only when a round ends.
	    if (game.score > game.highScore)
	    {
	    	game.highScore = game.score;
	    }

		     
	     // * Update Items
	     for (int i=0;i<game.crossBullets.length;i++)			 
			 {
				 // Cross bullets stop being updated as soon as they leave the screen, so they stay
				 // off screen and their slot becomes free for spawnItem.
				 if (game.crossBullets[i].x >= -1 && game.crossBullets[i].x <= 1
					 && game.crossBullets[i].y >= -1 && game.crossBullets[i].y <= 1)
					 game.crossBullets[i].update();
			 }		     
		     
		     
	  // With no shots left, the end check runs every frame, unless a cleared grid already ran it
	  // this frame. It waits inside until the main bullet has fallen off screen.
	  if (game.shotsLeft < 1 && !levelCleared)
		  checkLevelEnd();	  	
		 }
		 
		 
		/**
		 * Applies the effect of a hit on cell (i, j). Index x picks the bullet that solid, soft,
		 * sponge and bomb cells act on. Only types 1, 5, 8, 9, 4 and 10 go through clearCell and
		 * score. Types 3 and 12 stay in place, and any type not listed does nothing.
		 */
		void triggerCell(int i, int j,int x)
		{

			switch (game.grid[i][j].type)
			{
			case 1:
				// totalBlasted carries over between levels and feeds the achievements.
				// bubblesPopped is what drawGame and checkLevelEnd compare with bubbleGoal.
				game.totalBlasted++;
				game.bubblesPopped++;
				clearCell(i, j);
				SoundManager.playBubbleBlast1(GameActivity.context, R.drawable.bubbleblast0);
				break;
			case 2:
				// Emptied directly, with no score and no pop animation, then up to four cross
				// bullets start from this cell.
				game.grid[i][j].type = 0;
				spawnItem(i, j);
				break;
			case 3:
			case 12: // Ice Bouncing
				// hitTimer is only set when it is zero, so resting contact with a solid cell
				// doesn't restart it. While it is non-zero drawGame draws the bullet with alpha
				// hitTimer * 0.1.
				if (game.bullets[x].hitTimer == 0)
					game.bullets[x].hitTimer = 10;
				if (game.grid[i][j].type == 12)
					SoundManager.playIceBubble(GameActivity.context, R.drawable.icebubblesolid);
				else
					SoundManager.playMetalBrick(GameActivity.context, R.drawable.metal_brick);
				break;
			case 5: // Soft
				SoundManager.playCrack(GameActivity.context, R.drawable.soft_brick);
				clearCell(i, j);
				if (game.bullets[x].hitTimer == 0)
					game.bullets[x].hitTimer = 10;
				break;
			case 6: // Sponge
				SoundManager.playSponge(GameActivity.context, R.drawable.sponge);
				// The sponge stays and bounces bullet x. State 53 makes drawGame show the hit
				// sprite for the states 53, 52, 51 and 50, one frame each, and state 49 brings
				// back the normal sprite.
				bounceBubble(gridOriginX + cellWidth * j,gridOriginY - cellHeight * i,x);
				game.grid[i][j].state = 53;
				break;
			case 9: // Free Shooter
				// Mode 9 waits for the next shot release in handleGameTouch, which turns it into
				// the one-shot fire mode 10.
				SoundManager.shotMode = 9;
				clearCell(i, j);
				break;
			case 8: // Extra Life
				game.extraLives++;
				SoundManager.playExtraLife(GameActivity.context, R.drawable.extra_life);
				clearCell(i, j);
				break;
			case 7: // Frost
				SoundManager.playBubbleBlast1(GameActivity.context, R.drawable.bubbleblast0);
				// The frost cell is emptied without scoring. Its 3x3 neighbourhood, itself
				// included, is then scanned, and plain bubbles become type 12, the solid ice cells
				// that bullets bounce off.
				game.grid[i][j].type = 0;
				for (int k = i - 1; k < i + 2; k++)
					for (int l = j - 1; l < j + 2; l++)
					{
						// Neighbours off the grid are skipped. The column limit comes from row 0,
						// so the grid is taken to be rectangular.
						if (k < 0 || k >= game.grid.length || l < 0)
							continue;
						if (k >= game.grid.length || l >= game.grid[0].length)
							continue;

						if (game.grid[k][l].type == 1)
							game.grid[k][l].type = 12;
					}
				break;
			case 4: // TriShot
				// Raising activeBullets at once brings bullets 1 and 2 into the update and draw
				// loops. Mode 3 makes the next release launch all three.
				game.activeBullets = 3;
				SoundManager.shotMode = 3;
				clearCell(i, j);
				break;
			case 10: // Bomb
				// The same bullet index is passed on, so every cell the blast triggers acts on the
				// bullet that set off the bomb.
				explodeBomb(i, j, x);
				break;
			case 11:
				popBlock(i, j);
				break;
			case 0: // Cell_Empty
				break;
			}
		}	
		

		/**
		 * Empties the cell, adds scoreStep, and raises scoreStep by 5 to 9 (nextInt(5) + 5). A
		 * first pop after a shot gives 10 and the next between 15 and 19. The pop animation takes
		 * the first slot whose frame has run past the end, and if none is free no animation is
		 * shown.
		 */
		void clearCell(int i, int j)
		{
			game.grid[i][j].type = 0;
			game.score += scoreStep;
			 scoreStep += SoundManager.random.nextInt(5) + 5;
			for (int h=0;h<game.bubblePops.length;h++)
				if (game.bubblePops[h].frame >= game.popFrames.length)
			{
				game.bubblePops[h].spawn((gridOriginX + cellWidth * j),(gridOriginY - cellHeight * i),0);
				break;
			}
			
			// The level index wraps by the length of levelScores, and the entry only ever grows to
			// the running score.
			if (game.levelScores[(game.level % game.levelScores.length)] < game.score)
			{
				game.levelScores[(game.level % game.levelScores.length)] = game.score;
			}
			 
		}
		 

		/**
		 * The bomb cell is cleared first, so when the blast loop reaches it, or a nearby bomb's
		 * blast reaches back, it is already empty and is skipped. That stops chained bombs from
		 * setting each other off without end. Every non-empty cell in the 5x5 square around the
		 * bomb is then triggered, and a bomb among them recurses.
		 */
		void explodeBomb(int i, int j, int x)
		{
            SoundManager.playBombBlast(GameActivity.context,R.drawable.bomb_blast);			
			clearCell(i,j);
			//Initiate Explosion
			for (int k=0;k<game.explosions.length;k++)
			 	if (game.explosions[k].frame < 0 ||
			 		game.explosions[k].frame >= game.explosionFrames.length)
			{
				// The explosion starts on its last frame and drawGame counts it down. A slot is
				// free when its frame is negative or past the end.
				game.explosions[k].spawn((gridOriginX + cellWidth * j),(gridOriginY - cellHeight * i),(byte)(game.explosionFrames.length -1));
				break;
			}			
			
			
			for (int k=i-2;k<i+3;k++)
				for (int l=j-2;l<j+3;l++)
				{
					if (k<0 || k >= game.grid.length || l < 0)
						continue;
					if (k>=game.grid.length || l>=game.grid[0].length)
						continue;
					// Solid and sponge cells inside the blast are triggered too, but they survive:
					// they only set hitTimer on bullet x or bounce it.
					if (game.grid[k][l].type == 0)
						continue;
					triggerCell(k,l,x);
					
				}

		}

		/**
		 * Scores like clearCell but shows no pop animation and doesn't touch levelScores. It sends
		 * an item square out from the cell, using the first off-screen slot; if none is free, none
		 * is sent.
		 */
		void popBlock(int i, int j)
		{
			 game.grid[i][j].type = 0;
			 game.score += scoreStep;
			 scoreStep += SoundManager.random.nextInt(5) + 5;
			 for (int h=0;h<game.itemSquares.length;h++)
				if (game.itemSquares[h].x < -1 || game.itemSquares[h].x > 1 ||
					game.itemSquares[h].y < -1 || game.itemSquares[h].y > 1	)
					{
					 game.itemSquares[h].spawn((gridOriginX + cellWidth * j),(gridOriginY - cellHeight * i),0);
					 break;
					}
			
		}	
		
		
		/*****************************************************************
		 * Drawing Gameplay
		 *****************************************************************/
     void drawGame(GL10 gl)
     {
    	  // Later draws land on top of earlier ones, and every piece here is drawn from the state
    	  // before this frame's update, which runs last.
    	  int bgIndex = game.level % game.backgrounds.length;
    	 drawSprite(gl,game.backgrounds[bgIndex],0,0);
         
    	//Top Buttons
      	 drawSpriteAlpha(gl,game.restartButton,-0.92f,0.82f,game.pressedButton == 1 ? 1.1f : 1,game.pressedButton == 1 ? 0.5f : 1);   	  
      	 // The three top buttons sit at x = -0.92 + 0.2 * i for pressed ids 1 to 3, the same boxes
      	 // handleGameTouch tests.
      	 drawSpriteAlpha(gl,game.levelsButton,-0.72f,0.82f,game.pressedButton == 2 ? 1.1f : 1,game.pressedButton == 2 ? 0.5f : 1);   	  
      	 drawSpriteAlpha(gl,game.pauseButton,-0.52f,0.82f,game.pressedButton == 3 ? 1.1f : 1,game.pressedButton == 3 ? 0.5f : 1);   	  
         
   	  
    	//Score Board
       drawSprite(gl,game.poppedLabel,-0.75f,0.57f);
       //Draw popped counter
       drawNumberRgb(gl,game.bubblesPopped,-0.73f,0.555f,0.8f,0.3f,0.05f,0.63f);

       drawSprite(gl,game.goalLabel,-0.75f,0.36f);
       //Draw goal counter
       drawNumberRgb(gl,game.bubbleGoal,-0.73f,0.345f,0.8f,0.3f,0.05f,0.63f);        
        
       drawSprite(gl,game.scoreLabel,-0.75f,-0.69f);
       drawNumberRgb(gl,game.score,-0.75f,-0.705f,0.64f,0.3f,0.05f,0.63f);        
       
       //Bullet Indicators
       drawSprite(gl,game.shotsLabel,-0.81f,-0.9f);
       drawNumberRgb(gl,game.shotsLeft,-0.8f,-0.91f,0.64f,0.01f,0.21f,0.21f);  
       
       
       game.barFrame.drawBar(gl,-0.668f,-0.88f,0.7f,1);
       // The fill width is 5.6 times shotPower, so a power of 0.5 gives 2.8.
       game.barFill.drawBar(gl,-0.645f,-0.938f,5.6f * shotPower,1.3f);
       
       //Draw Cannon
       drawSpriteScaled(gl,game.cannonSprites[1],cannonX,cannonY - 0.02f,1);
       // The barrel turns to bullets[0].angle, in degrees, which ACTION_MOVE sets while aiming.
       game.cannonSprites[0].drawRotated(gl,game.bullets[0].angle,cannonX,cannonY,1,.3f);  	
       drawSpriteScaled(gl,game.cannonSprites[2],cannonX  - 0.05f,cannonY - 0.07f,1);
       
       // Each launch resets shotFrame to 0 and it rises by one per frame. The flash and smoke
       // frames therefore play once after each shot and are not drawn after their last frame.
       if (game.flashFrames.length > game.shotFrame)
       {
    	   game.flashFrames[game.shotFrame % game.flashFrames.length].drawRotated(gl,game.bullets[0].angle,cannonX,cannonY,1,1.1f);	   
       }
       if (game.smokeFrames.length > game.shotFrame)
       {
           game.smokeFrames[game.shotFrame % game.smokeFrames.length].drawRotated(gl,game.bullets[0].angle,cannonX,cannonY,1,0.5f);
       }
       
       game.shotFrame++;

       for (int i=0;i<game.bullets.length && i < game.activeBullets;i++)
       {
    	   // A bullet with a non-zero hitTimer is drawn faded. In fire mode 10 it is drawn with
    	   // the fire sprite, turned by -frameCount * 10. Otherwise the plain bullet is drawn.
    	   if (game.bullets[i].hitTimer > 0 )
    	   {
    		   drawSpriteAlpha(gl,game.bulletSprite,game.bullets[i].x,game.bullets[i].y,1,game.bullets[i].hitTimer * 0.1f);
    	   }
    	   else
		   if (SoundManager.shotMode==10)
		   {
			   game.fireBulletSprite.drawRotated(gl,-frameCount * 10, game.bullets[i].x,game.bullets[i].y,1,0);
		   }
    	   else
		   {
    		   drawSprite(gl,game.bulletSprite,game.bullets[i].x,game.bullets[i].y);
		   }
       }
       //Blowing Bubbles
       for (int i=0;i < game.bubblePops.length;i++)
			 {                                         
				// Each live pop advances one frame per draw. Once frame reaches the frame count,
				// clearCell may reuse the slot.
				if (game.bubblePops[i].frame < game.popFrames.length)
				{
			      drawSprite(gl,game.popFrames[game.bubblePops[i].frame],game.bubblePops[i].x,game.bubblePops[i].y );    	 
			      game.bubblePops[i].frame++;
				}
			 }
       

		//Crossed Bullets
       for(int i=0;i<game.crossBullets.length;i++)			 
		 {
			 if (game.crossBullets[i].x < -1 || game.crossBullets[i].x > 1)
				 continue;
			 if (game.crossBullets[i].y < -1 || game.crossBullets[i].y > 1)
				 continue;
			 // The frame given by spawnItem, 0 to 3, times 90 turns the four cross bullets of one
			 // burst a quarter turn apart.
			 game.crossBulletSprite.drawRotated(gl,game.crossBullets[i].frame * 90, game.crossBullets[i].x,game.crossBullets[i].y    ,1,0);   	         	 
		 }		      
       
       
       //Draw grid
		 for (int i=0;i<game.grid.length;i++)
		    	 for (int j=0;j<game.grid[i].length;j++)
		    	 {    
		    		 if (game.grid[i][j].type > 0)
		    		 {	 
		    			 // A bubble is drawn as the base cell sprite 0.015 lower, with
		    			 // bubbleSprites[state] over it.
		    			 if (game.grid[i][j].type == 1)
		    			 {
		    				 drawSprite(gl,game.cellSprites[0],gridOriginX + cellWidth * j,gridOriginY - cellHeight * i - 0.015f);
		    				 drawSprite(gl,game.bubbleSprites[game.grid[i][j].state],gridOriginX + cellWidth * j,gridOriginY - cellHeight * i);
		    				 
		    			 }
		    			 else 
		    				 if (game.grid[i][j].type == 6 && game.grid[i][j].state > 49 && game.grid[i][j].state < 55)
		    				 {
		    					 drawSprite(gl,game.spongeHitSprite,gridOriginX + cellWidth * j,gridOriginY - cellHeight * i);
		    					 game.grid[i][j].state--;
		    				 }
		    				 else    		    			 				    			 	    			 				    			 
		    					 drawSprite(gl,game.cellSprites[game.grid[i][j].type - 1],gridOriginX + cellWidth * j,gridOriginY - cellHeight * i);
		    		 }
		    		
		    	 }

		 
		//Item Squares
			 for (int i=0;i<game.itemSquares.length;i++)
			 {
				 if (game.itemSquares[i].x < -1 || game.itemSquares[i].x > 1 ||
						 game.itemSquares[i].y < -1 || game.itemSquares[i].y > 1)
					 continue;
				 // Item squares reuse the sprite of type 11. They are moved here in the draw loop,
				 // not in update.
				 drawSprite(gl,game.cellSprites[10],game.itemSquares[i].x,game.itemSquares[i].y);
				 game.itemSquares[i].update();
			 }

		 

			// Live explosions count down one frame every third draw and end once frame drops below
			// 0.
			for (int i=0;i<game.explosions.length;i++)
			 {
				 if (game.explosions[i].frame <= -1 ||
					  	 game.explosions[i].frame >= game.explosionFrames.length)
					 continue;

				 
				 drawSprite(gl,game.explosionFrames[game.explosions[i].frame],game.explosions[i].x,game.explosions[i].y);
				 if (frameCount % 3 == 0)
					 game.explosions[i].frame--;
				 
				 
			 }
		 
		 
		 // On the first three levels (0 to 2), and until the first shot, a hint slides diagonally
		 // in a 60-frame cycle, moving up to 0.295 before it jumps back.
		 if (game.level < 3 && !game.hasShot)
		 	drawSprite(gl,game.hintSprite,-0.66f - ((frameCount % 60) * 0.005f),-0.55f - ((frameCount % 60) * 0.005f));
		 
		 // Once the goal is met the banner and its button slide up by 0.01 per frame until
		 // goalSlide reaches 0.
		 if (game.bubbleGoal <= game.bubblesPopped)
		 { 
			drawSpriteAlpha(gl,game.goalBanner,0.78f, game.goalSlide -0.9f,game.pressedButton == 1 ? 1.1f : 1,game.pressedButton == 1 ? 0.5f : 1);   	  
			 drawSpriteAlpha(gl,game.goalButton,0.4f, game.goalSlide - 0.94f,game.pressedButton == 2 ? 1.1f : 1,game.pressedButton == 2 ? 0.5f : 1);   	  
		 

			 if (game.goalSlide < 0)
				 game.goalSlide += 0.01f;
		 }
		 
		 // Game logic advances only while this screen is drawn, so showing the pause screen (11)
		 // freezes the round where it was.
		 update();
		 
     }
	
	
	/*****************************************************************
	 * Touch Functions
	 *****************************************************************/
	     

	    public boolean handleTouch(MotionEvent motionEvent) 
	    {
	    	 
	    	    // Screen 1 counts a touch as on the logo when the finger lies less than 0.16 world
	    	    // units from (0.85, 0.85).
	    	    if (SoundManager.screen==1)
				  {
					  //Store Logo Click 
					  game.pressedButton = 0;
					  if(collidesCircle(0.85f,0.85f,0.11f,screenXToWorld(motionEvent.getX()),screenYToWorld(motionEvent.getY()),0.05f	)	
						)
					  {	  
						  game.pressedButton = 1;
					  }
					  
					  
					  // A release only counts after the loading bar has finished (frameCount over
					  // 100), and it must still be on the logo.
					  if (MotionEvent.ACTION_UP  ==  motionEvent.getAction() && frameCount > 100)
					  {	                 
						 
						    if(collidesCircle(0.85f,0.85f,0.11f,screenXToWorld(motionEvent.getX()),screenYToWorld(motionEvent.getY()),0.05f )	)
						    {	  
						    	SoundManager.screen = 2;
						    	game.pressedButton = 0;
						    	 SoundManager.playClick(GameActivity.context,R.drawable.click);
						    }
					  }				    
				  }	
	    	    else
	    	    if (SoundManager.screen==2)
				  {
	    	    	handleMainMenuTouch(motionEvent);
				  }
	    	    else
				  if (SoundManager.screen==3)
				  {                          		
	    	    	 handleOptionsTouch(motionEvent);
				  }
	    	    else 
	    	    	if (SoundManager.screen==4)
	    	    	handleGameTouch(motionEvent);
	    	    else
				  if (SoundManager.screen==5 || SoundManager.screen==7)
				  {
	    	    	 handleInfoTouch(motionEvent);
				  }
	    	    else
				  if (SoundManager.screen==6 || SoundManager.screen==9 ||
	    	    		SoundManager.screen==10 || SoundManager.screen==11)
	    	    {	
	    	    	 handleResultTouch(motionEvent);
	    	    }
	    	    else
	    	    if (SoundManager.screen==8)
	    	    	handleLevelSelectTouch(motionEvent);	
	    	 
	    	    
	    	    // Direction Shortcut Pad
	    	    handleDirectionTouch(motionEvent );
	    	    
    	    		    			
	        return true;
	    }

	
	
	 /**
	  * Four boxes of half size 0.2 (0.1 plus the 0.1 margin) set direction: left edge 3, right 4,
	  * bottom 1, top 2. A later box wins where they overlap. Any ACTION_UP puts direction back to
	  * 0. The left and right boxes cover the page arrows of the level grid.
	  */
	 public boolean handleDirectionTouch(MotionEvent motionEvent) 
	    {
		 
		 //Arrow pad
		 
			  if(collidesBox( -0.8f,0,0.1f,0.1f,screenXToWorld(motionEvent.getX()),screenYToWorld(motionEvent.getY()),0.1f)	)
			  {	  
			     GameActivity.mainActivity.direction  = 3;	  				  
			  }
			  
			  if(collidesBox( 0.8f,0,0.1f,0.1f,screenXToWorld(motionEvent.getX()),screenYToWorld(motionEvent.getY()),0.1f)	)
			  {	  
			     GameActivity.mainActivity.direction = 4;
			  }
			  
			  if(collidesBox( -0.0,-0.8f,0.1f,0.1f,screenXToWorld(motionEvent.getX()),screenYToWorld(motionEvent.getY()),0.1f)	)
			  {	  
			     GameActivity.mainActivity.direction = 1;
			  }
			  
			  
			  if(collidesBox( 0,0.8f,0.1f,0.1f,screenXToWorld(motionEvent.getX()),screenYToWorld(motionEvent.getY()),0.1f)	)
			  {	  
			     GameActivity.mainActivity.direction = 2;
			  }
			  
			  if (MotionEvent.ACTION_UP  ==  motionEvent.getAction())
			  {	                 
				  GameActivity.mainActivity.direction  = 0;
			  }
			  
		 return true;
	    }


	/**
	 * Adds up every entry of levelScores. Scores of 600 and 500 give 1100, which unlocks entry 2.
	 * Each achievement is unlocked once, guarded by its achievementsUnlocked flag, while the
	 * overall total is submitted on every call.
	 */
	void checkAchievements()
	{
		//Check for Achievements
		 int overallScore = 0;
			 for (int i=0;i<game.levelScores.length;i++)
			 {
				 overallScore += game.levelScores[i];
			 }
			 
			 
			 if (game.totalBlasted >= 50 && !game.achievementsUnlocked[0])
			 {
				 game.achievementsUnlocked[0] = true;
				 GameActivity.mainActivity.unlockAchievement(achievementIds[0]);
			 }
			 if (game.totalBlasted >= 150 && !game.achievementsUnlocked[1])
			 {
				 game.achievementsUnlocked[1] = true;
				 GameActivity.mainActivity.unlockAchievement(achievementIds[1]);
			 }
			 if (overallScore >= 1000 && !game.achievementsUnlocked[2])
			 {
				 game.achievementsUnlocked[2] = true;
				 GameActivity.mainActivity.unlockAchievement(achievementIds[2]);
			 }
			 if (overallScore >= 10000 && !game.achievementsUnlocked[3])
			 {
				 game.achievementsUnlocked[3] = true;
				 GameActivity.mainActivity.unlockAchievement(achievementIds[3]);
			 }
			 if (overallScore >= 50000 && !game.achievementsUnlocked[4])
			 {
				 game.achievementsUnlocked[4] = true;
				 GameActivity.mainActivity.unlockAchievement(achievementIds[4]);
			 }
			 if (overallScore >= 100000 && !game.achievementsUnlocked[5])
			 {
				 game.achievementsUnlocked[5] = true;
				 GameActivity.mainActivity.unlockAchievement(achievementIds[5]);
			 }		 
			 
			 GameActivity.mainActivity.submitScore(R.string.leaderboard_score, overallScore);

	}
	 
	 
	void checkLevelEnd() 
	{
		
		// Nothing happens while the main bullet is still above the bottom edge, even if other
		// bullets have left.
		if (game.bullets[0].y > -1)
			   return;
		  // * Check space
		 boolean levelFinished = true;
		   for (int i=0;i<game.bullets.length && i < game.activeBullets;i++)
		   {
		   if (game.bullets[i].x > -1 && game.bullets[i].x < 1 
				   && game.bullets[i].y > -1 && game.bullets[i].y < 1)
			   levelFinished = false;
		   }
		   
		   // The round ends when no active bullet is left on screen, or when no shots are left.
		   if (levelFinished || game.shotsLeft < 1)
		   {   
			 
			  // Popping fewer bubbles than the goal loses the round, whatever else is left on the
			  // board.
			  if (game.bubbleGoal > game.bubblesPopped)
			  {
				  
				  SoundManager.screen = 6;
					 SoundManager.playLose(GameActivity.context,R.drawable.gameover);	

			  }
			  else
			  {
				 
				  // Level index 53 leads to the game-complete screen; any other level leads to the
				  // level-complete screen.
				  if (game.level == 53)
					  SoundManager.screen = 10;
				  else
					  SoundManager.screen = 9;
					  
				  starTimer = 10;
				  starsEarned = 0;
				  
				  // unlockedLevels is a count of open levels, so finishing level index 4 makes it
				  // 6, opening indexes 0 to 5. It never goes down, and the leaderboard only hears
				  // of a rise.
				  if (game.unlockedLevels < game.level + 2)
				  {
					  game.unlockedLevels = game.level + 2;
					  GameActivity.mainActivity.submitScore(R.string.leaderboard_unlock_levels, game.unlockedLevels);	
				  }
					  
					 SoundManager.playLevelComplete(GameActivity.context,R.drawable.level_complete);					 
				   
			  }		     

		   
		   // Achievements, the score submission and the interstitial check run once, when the
		   // round ends.
		   checkAchievements();
	 
		   // playCount is only read here; an even value shows an interstitial at the end of the
		   // round.
		   if (game.playCount % 2 == 0)
			   	GameActivity.mainActivity.showInterstitial();
		   }
	}
	
	 /**
	  * Gives up to four free cross bullets a start at the cell, with direction indexes 0 to 3.
	  * With fewer free slots fewer are sent, and the first ones get the lower indexes.
	  */
	 void spawnItem(int i, int j)
	 {
		int k = 0;
		for (int x=0;x<game.crossBullets.length && k < 4;x++)
		 {    	
			 if (game.crossBullets[x].x >= -1 && game.crossBullets[x].x <= 1
				 && game.crossBullets[x].y >= -1 && game.crossBullets[x].y <= 1)
				 continue;
	    			 
      		 game.crossBullets[x].spawn((gridOriginX + cellWidth * j),(gridOriginY - cellHeight * i),(byte)k);    			    			 
		   k++;
	   }
	
	}
	 
	/**
	 * All four result screens share the backdrop and the levels (id 1) and restart (id 3) buttons.
	 * The middle button, id 2, is resume on screen 11, game over on 6 and next on 9; screen 10
	 * draws none.
	 */
	void drawResultScreen(GL10 gl) 
	 {
		 drawSprite(gl,game.backgrounds[0],0,0);
		 drawSprite(gl,game.panelOverlay,0,0);
		 
		 
		 if (SoundManager.screen==11)
		 {//Score
			 
    		 drawSprite(gl,game.pausedTitle,0,0.35f);	
    		 drawSprite(gl,game.scorePanel,0,0.02f);
    		 drawNumber(gl,game.score,-0.02f,0.01f,1,1);     
    		 
    		 drawSpriteAlpha(gl,game.resumeButton,0,-0.37f,game.pressedButton == 2 ? 1.1f : 1,game.pressedButton == 2 ? 0.5f : 1);   	  
			 
		 }
		 
		 if (SoundManager.screen==6)
		 {//Score
			 
    		 drawSprite(gl,game.gameOverTitle,0,0.35f);	
    		 drawSprite(gl,game.scorePanel,0,0.02f);
    		 drawNumber(gl,game.score,-0.02f,0.01f,1,1);     
    		 
    		 drawSpriteAlpha(gl,game.gameOverButton,0,-0.37f,game.pressedButton == 2 ? 1.1f : 1,game.pressedButton == 2 ? 0.5f : 1);   	  
			 
		 }
		 
		 if (SoundManager.screen==9)
		 {//Level Complete
			 
      		 drawSprite(gl,game.levelCompleteTitle,0,0.5f);	
      		 // Three empty stars are drawn, then up to game.stars filled ones. Stars with index
      		 // below starsEarned are shown full size, and the star whose index equals starsEarned
      		 // is drawn at the shrinking starTimer.
      		 for (int i=0;i<3;i++)
			  {
				 drawSprite(gl,game.starSprites[0],-0.22f + 0.22f * i,0.25f);
			  }
      		 for (int i=0;i<3 && i < game.stars;i++)
			  {
				 if (starsEarned > i)
					 drawSprite(gl,game.starSprites[1],-0.22f + 0.22f * i,0.25f);
				 if (starsEarned == i)
					 drawSpriteScaled(gl,game.starSprites[1],-0.22f + 0.22f * i,0.25f,starTimer);
			  }
      		 // From 10, seven multiplications by 0.7 give about 0.82, so each star takes seven
      		 // frames to land. The count stops once starsEarned reaches 4.
      		 if (starsEarned < 4)
      		 {
      			 starTimer *= 0.7f;
      			 if (starTimer < 1)
      			 {
      				 starTimer = 10;
      				 starsEarned += 1;
      				 // With three stars the sound plays as starsEarned becomes 1 and 2, so only
      				 // the second and third stars sound.
      				 if (starsEarned < game.stars)
      				 {
      					System.out.println(starsEarned);
       					 SoundManager.playStar(GameActivity.context,R.drawable.star);          					
     				 }       				 
      			 }
      		 }

      		 
      		drawSprite(gl,game.scorePanel,0,-0.06f);
       		drawNumber(gl,game.score,-0.02f,-0.06f,1,1);     
       		 
       		drawSpriteAlpha(gl,game.nextButton,0,-0.37f,game.pressedButton == 2 ? 1.1f : 1,game.pressedButton == 2 ? 0.5f : 1);   	  
       		 
		 }	 
		 
		 if (SoundManager.screen==10)
		 {//Game Complete
			 
			 drawSprite(gl,game.gameCompleteTitle,0,0.35f);	      		 
       		 for (int i=0;i<3;i++)
			  {
				 drawSprite(gl,game.starSprites[0],-0.22f + 0.22f * i,0.02f);
			  }
       		 for (int i=0;i<3 && i < game.stars;i++)
			  {
				 if (starsEarned > i)
					 drawSprite(gl,game.starSprites[1],-0.22f + 0.22f * i,0.02f);
				 if (starsEarned == i)
					 drawSpriteScaled(gl,game.starSprites[1],-0.22f + 0.22f * i,0.02f,starTimer);
			  }
       		 // Same reveal as on screen 9, without the star sound.
       		 if (starsEarned < 4)
       		 {
       			 starTimer *= 0.7f;
       			 if (starTimer < 1)
       			 {
       				 starTimer = 10;
       				 starsEarned += 1;       				 
       			 }
       		 }
		 }	 		 
		 
		 drawSpriteAlpha(gl,game.levelsButton,-0.25f,-0.37f,game.pressedButton == 1 ? 1.1f : 1,game.pressedButton == 1 ? 0.5f : 1);   	  
  		drawSpriteAlpha(gl,game.restartButton,0.25f,-0.37f,game.pressedButton == 3 ? 1.1f : 1,game.pressedButton == 3 ? 0.5f : 1);   	  
	 }
	     
	
	boolean handleGameTouch(MotionEvent motionEvent) 
	{
		  // Button ids 1 to 3 come from three boxes at x = -0.92 + 0.2 * i. Id 4 is the goal
		  // button, tested only once the goal is met, at the point the banner reaches when
		  // goalSlide is 0.
		  game.pressedButton = 0;
  		  for (int i=0;i<3;i++)
  	  	  {
   			  if(collidesBox( -0.92f + 0.2f * i,0.82f,game.levelsButton.getWidth() * 0.4f,game.levelsButton.getHeight() * 0.4f,screenXToWorld(motionEvent.getX()),screenYToWorld(motionEvent.getY()),0.03f)	        )
			  {	  
   			   game.pressedButton = i+1;
			  }    			  	  
  	  	  }

		   if(game.bubbleGoal <= game.bubblesPopped && collidesBox( 0.78f,-0.9f,game.levelsButton.getWidth() * 0.4f,game.levelsButton.getHeight() * 0.4f,screenXToWorld(motionEvent.getX()),screenYToWorld(motionEvent.getY()),0.03f)	        )
		   {	  
				game.pressedButton = 4;
		   }    			 
  		  
					
		   
     switch (motionEvent.getAction())
     {
     
        case MotionEvent.ACTION_DOWN:
        	
        	// With no shots left a press is refused and reported as not handled.
        	if(game.shotsLeft < 1)
        		return  false;	
        	
       	     boolean levelFinished = true;
              for (int i=0;i<game.bullets.length && i < game.activeBullets;i++)
              {
              if (game.bullets[i].x > -1 && game.bullets[i].x < 1 
      				   && game.bullets[i].y > -1 && game.bullets[i].y < 1)
              levelFinished = false;
              }
              // Aiming starts only when no active bullet is still on screen, so a new shot cannot
              // begin mid-flight.
              if (levelFinished)
            {
              game.aiming = true; 
              // Read as (shotMode 2 and three bullets) or shotMode 10. A fired tri-shot or fire
              // shot lasts for one shot, and the next press goes back to a single normal bullet.
              if (SoundManager.shotMode == 2 && game.activeBullets==3 || SoundManager.shotMode == 10)
              {
            	  SoundManager.shotMode = 0;            	    
		    	  game.activeBullets = 1;                  			    			    	                 	  
              }
              
            } 
              
        	break;
        	 
        case MotionEvent.ACTION_UP:
        	
        	if (game.pressedButton != 0)
        	{
        		switch (game.pressedButton)
        		{
        		case 1:
        			game.restartLevel();
        			break;
        		case 2:
        			
        			// Six levels per page over nine pages, so level 14 opens page 2.
        			game.levelPage = (game.level / 6) % 9;
        			SoundManager.screen = 8;
        			break;
        		case 3:
        			SoundManager.screen = 11;
        			break;
        		case 4:
					checkLevelEnd();
        			break;
    			}
        		
        		if (game.pressedButton != 0)
        	        	SoundManager.playClick(GameActivity.context,R.drawable.click);
	        	game.pressedButton = 0;
	        	// Returning here means a release on a button never fires a shot.
	        	return true;        		
        	}
        	 
        	 if (!game.aiming || game.shotsLeft < 1)
         		return  false;
         	 // Angle of the finger relative to the cannon pivot in pixels, with side_1 = finger y
         	 // minus pivot y (down is positive) and side_2 = finger x minus pivot x. A finger 100
         	 // px left and 100 px below gives atan(-1), about -0.785.
         	 float dragAngle =  worldXToScreen(-0.6f) - motionEvent.getX()  ;
 	         dragAngle = (float) angleOf( -((worldYToScreen(-0.4f)) - motionEvent.getY()) ,-dragAngle );
 	         
 	      	 // Only angles below 0 or above 4.5 fire, so the finger must be to the left of the
 	      	 // pivot, from below it to a little above. Straight down (0) does not fire.
 	      	 if (dragAngle < 0||dragAngle > 4.5)
        	 {
 	      		game.aiming = false;                  	
      		 	game.hasShot = true;                  	                       
      		 	game.shotsLeft--;                         
      		 	
          	  // Same formula as in ACTION_MOVE, so the power of the shot matches the bar shown at
          	  // release.
          	  shotPower = 5 * (float) Math.sqrt((-0.6f - screenXToWorld(motionEvent.getX()))*(-0.6f - screenXToWorld(motionEvent.getX()))
  	           		           + (-0.4f - screenYToWorld(motionEvent.getY()))*(-0.4f - screenYToWorld(motionEvent.getY())));
  	           		
          	  // The muzzle lies 0.231 across and 0.385 up along the aim. Speed is 0.042 *
          	  // shotPower across and 0.07 * shotPower up, so at -0.785 and power 1 the bullet
          	  // starts at about (-0.437, -0.128) with velocity (0.0297, 0.0495).
          	  game.bullets[0].launch(-0.6f - (float) Math.sin(dragAngle) * 0.231f,-0.4f + (float) Math.cos(dragAngle) * 0.385f,
  	           		-(float) Math.sin(dragAngle) * 0.06f * shotPower * 0.7f,(float) Math.cos(dragAngle) * 0.1f * shotPower * 0.7f  	 
  	           		); 
          	  
          	  if (game.activeBullets==3)
          	  {
          		// The side bullets of a tri-shot leave the same muzzle with their direction turned
          		// 0.3 radians each way.
          		game.bullets[1].launch(-0.6f - (float) Math.sin(dragAngle) * 0.231f,-0.4f + (float) Math.cos(dragAngle) * 0.385f,
          	    	    		-(float) Math.sin(dragAngle + 0.3f) * 0.06f * shotPower * 0.7f ,(float) Math.cos(dragAngle + 0.3f) * 0.1f * shotPower * 0.7f 
          	    	    		); 
          		
          		game.bullets[2].launch(-0.6f - (float) Math.sin(dragAngle) * 0.231f,-0.4f + (float) Math.cos(dragAngle) * 0.385f,
          	    	    		-(float) Math.sin(dragAngle - 0.3f) * 0.06f * shotPower * 0.7f ,(float) Math.cos(dragAngle - 0.3f) * 0.1f * shotPower * 0.7f 
          	    	    	);                         			    		
          	  }
          	  
          	  
          	  // If no cell scored since the last release reset scoreStep, a single-bullet shot
          	  // costs a star, down to a floor of one.
          	  if (scoreStep == 10 && game.stars > 1)
          		  if (game.activeBullets==1)
          			  game.stars--;
          	  
          	  // Reset only after the star check above has read the old value.
          	  scoreStep = 10;
          	  game.shotFrame = 0;
          	  

          	  
          	  // The free-shooter pickup (shotMode 9) turns the shot just launched into a fire
          	  // shot (10). A fired tri-shot is marked as 2, so the next ACTION_DOWN can return to
          	  // one normal bullet.
          	  if (SoundManager.shotMode==9)
          	  {
          		  game.activeBullets = 1;
          		SoundManager.shotMode = 10;
          	  }
          	  
          	  if (game.activeBullets==3)
          		  SoundManager.shotMode=2;
          	 
          	  SoundManager.playShoot(GameActivity.context,R.drawable.cannon_bomb_shoot);
          	                   	                                       	                        	  
        	 }                                              	                                       	 
        	break;
    		    	
        // While aiming, each move parks the active bullets at the muzzle with zero velocity and
        // turns the cannon to the aim. A move outside the firing range leaves the bullets and the
        // cannon where the last valid aim put them.
        case MotionEvent.ACTION_MOVE:   
        	
           	 if (!game.aiming || game.shotsLeft < 1)
            		return  false;
           	 dragAngle =  worldXToScreen(-0.6f) - motionEvent.getX()  ;
 	         dragAngle = (float) angleOf( -((worldYToScreen(-0.4f)) - motionEvent.getY()) ,-dragAngle );
 	         
 	      	 if (dragAngle < 0||dragAngle > 4.5)
 	      	 {
 	      		for (int i=0;i<game.bullets.length  && i < game.activeBullets;i++)
                 { 
 	                   		         	
                    	game.bullets[i].launch(-0.6f - (float) Math.sin(dragAngle) * 0.231f,-0.4f + (float) Math.cos(dragAngle) * 0.385f,
 	                    		0,0);
                    	// Stored in degrees for drawRotated, while launch uses the radians in
                    	// dragAngle.
                    	game.bullets[i].angle = (float)Math.toDegrees(dragAngle);
                    	
                    	shotPower = 5 * (float) Math.sqrt((-0.6f - screenXToWorld(motionEvent.getX()))*(-0.6f - screenXToWorld(motionEvent.getX()))
    	           		           + (-0.4f - screenYToWorld(motionEvent.getY()))*(-0.4f - screenYToWorld(motionEvent.getY())));
 	                    	
 	                       } 
 	      	 }

      		 break;
      
     }
        return true;	
	}	

	
	void drawLevelGrid(GL10 gl) 
	{
		 drawSprite(gl,game.backgrounds[0],0,0);
		 drawSprite(gl,game.panelOverlay,0,0);

		 //Show levels
		 int currentBorder = 0;

		   for (int i=0;i<6;i++)
		   {
		    	 // currentBorder is the level index shown in slot i. The six slots form a grid of
		    	 // three columns by two rows, at x = -0.31 + 0.31 * column and y = 0.3 - 0.45 *
		    	 // row. Slot 4 on page 1 shows level 11 at (0, -0.15).
		    	 currentBorder = i + game.levelPage * 6;
		    	 // The current level's button pulses; the others follow the grow-in scale after a
		    	 // page change.
		    	 if (game.level == currentBorder)
		    		 drawSpriteAlpha(gl,game.levelButton,-0.31f + (i % 3) * 0.31f, 0.3f - (i / 3) * 0.45f,game.pressedButton == 1 + i + game.levelPage * 6? 1.1f : pulseScale,game.pressedButton == 1 + i + game.levelPage * 6 ? 0.5f : 1);   	  		    	          		        
		    	 else
		    	drawSpriteAlpha(gl,game.levelButton,-0.31f + (i % 3) * 0.31f, 0.3f - (i / 3) * 0.45f,game.pressedButton == 1 + i + game.levelPage * 6? 1.1f : selectScale,game.pressedButton == 1 + i + game.levelPage * 6 ? 0.5f : 1);   	  		    	          		        
		    	 // Slots at or beyond unlockedLevels draw a lock in place of the number.
		    	 if ( game.levelPage * 6 + i < game.unlockedLevels ) 
		    	 {    		    		 
		    				// Numbers of two digits start 0.015 further left so they stay roughly
		    				// centred.
		    				if (1 + i + game.levelPage * 6 < 10)		    		 
			    		        drawNumber(gl,i+1+6*(game.levelPage) ,-0.305f + (i % 3) * 0.31f, 0.3f - (i / 3) * 0.45f,0.7f * selectScale,1); 			    		
		    				else
			    		        drawNumber(gl,i+1+6*(game.levelPage) ,-0.32f + (i % 3) * 0.31f, 0.3f - (i / 3) * 0.45f,0.7f * selectScale,1); 			    		
		    		}
		    	 else
		    		 drawSpriteAlpha(gl,game.lockSprite,-0.31f + (i % 3) * 0.31f, 0.3f - (i / 3) * 0.45f,game.pressedButton == 1 + i + game.levelPage * 6? 1.1f : selectScale,game.pressedButton == 1 + i + game.levelPage * 6 ? 0.5f : 1);   	  		    	          		        		    	 
		    	 
		     }  
  		   
  		   // Arrows only show where a page change is possible, pages being 0 to 8. Their pressed
  		   // ids are 998 (back) and 997 (forward).
  		   if (game.levelPage > 0)
  		   drawSpriteSized(gl,game.arrowSprite,-0.7f,0 ,180,game.pressedButton == 998 ? 1.6f : 1.4f);   	  		    	          		        
  		   if (game.levelPage < 8)
  		   drawSpriteSized(gl,game.arrowSprite,0.7f,0 ,0,game.pressedButton == 997 ? 1.6f : 1.4f);   	  		    	          		        
		   
  		   // All nine dots are drawn, and the current page's dot is drawn again over its own.
  		   for (int i=0;i<9;i++)
  	  	  {
  	   			  drawSprite(gl,game.pageDots[1],-0.27f + 0.068f * i,-0.52f);    	  			  
  	   			  if (game.levelPage == i)
  	   				  drawSprite(gl,game.pageDots[0],-0.27f + 0.068f * i,-0.52f);    	  			  
  	  	  }
		 
  		   
  		 //Back Button
  		drawSpriteAlpha(gl,game.backButton,0.89f,-0.8f,game.pressedButton == 999 ? 1.1f : 1,game.pressedButton == 999 ? 0.5f : 1);   	  
     		
  		if (selectScale < 1)
  			selectScale *= 1.5;
  		
  		if (pulseScale > 1.14)
  			pulseStep = -0.02f;
  		if (pulseScale < 0.86)
  			pulseStep = 0.02f;
  		
  		pulseScale += pulseStep;
	}
	

	//RESULT SCREEN TOUCH
	boolean  handleResultTouch(MotionEvent motionEvent)	 
	{

		// Three boxes at x -0.25, 0 and 0.25 on y -0.37 give ids 1 to 3 and line up with the
		// buttons drawn by drawResultScreen.
		game.pressedButton = 0;
  	    for (int i=0;i<3;i++)
  		  {
  			  if(collidesBox(-0.25f + 0.25f * i,-0.37f, game.achievementsButton.getWidth() * 0.4f,game.optionsButton.getHeight() * 0.4f,screenXToWorld(motionEvent.getX()),screenYToWorld(motionEvent.getY()),0.02f)	        )
  			  {	  
  			   game.pressedButton = i+1;
  		  	  }
  		  }

   switch (motionEvent.getAction())
    {

       case MotionEvent.ACTION_UP:
    	   
  	     switch(game.pressedButton)
        	 {
        	     case 1:
        	    	 game.levelPage = (game.level / 6) % 9;
         			SoundManager.screen = 8;
         			break;
        	       case 2:
        	    	   // The order of the screen checks matters. Once screen 11 is set to 4 the
        	    	   // checks that follow no longer match, so a single release does only one
        	    	   // thing.
        	    	   if (SoundManager.screen==11)
        	    	   {
        	    		   SoundManager.screen=4;
        	    	   }
        	    	   if (SoundManager.screen==6)
	           	    	{
        	    		    GameActivity.mainActivity.showLeaderboard();	           	    		    
	           	    	}
        	    	   
        	    	   if (SoundManager.screen==9)
		           	    {
        	    		   // On the last layout the level index stays the same, so next replays
        	    		   // that level.
        	    		   if (game.level < LevelLayouts.layouts.length - 1)
	           	    		game.level++;
	           	    		SoundManager.screen=4;
	           	    		game.restartLevel();	
		           	    }
        	    	   break;
        	    	   
        	       case 3:
        	    	   SoundManager.screen = 4;
        	    	   game.restartLevel();
         			
        	    	 break;
        	   }
  	     
        	 
	     	 if (game.pressedButton != 0)
	     		SoundManager.playClick(GameActivity.context,R.drawable.click);
	     	 game.pressedButton = 0;
        	
        	
      }
     
        
        
        return true;	
	}

	/**
	 * Opens a fixed link in an outside app through an ACTION_VIEW intent started on
	 * GameActivity.context.
	 */
	void openStoreLink()
	{
    	final Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.videocutter"));            
        GameActivity.context.startActivity(intent);	
	}

	//INFO SCREEN
	void drawInfoScreen(GL10 gl) 
	{
		 // Screen 7 shows the help page and screen 5 the about page; both use back button id 1, as
		 // handleInfoTouch does.
		 drawSprite(gl,game.backgrounds[0],0,0);	 
		 drawSprite(gl,game.panelOverlay,0,0);
		 if (SoundManager.screen==7)
			 drawSprite(gl,game.helpScreen,0,0);
		 else
			 drawSprite(gl,game.aboutScreen,0,0);
   		 drawSpriteAlpha(gl,game.backButton,0.89f,-0.8f,game.pressedButton == 1 ? 1.1f : 1,game.pressedButton == 1 ? 0.5f : 1);   	  
	}

	 //OPTIONS SCREEN	 
	void drawOptions(GL10 gl) 
	{

		 // Button ids 1 to 7 match the boxes in handleOptionsTouch, and the sound button's sprite
		 // follows SoundManager.soundEnabled.
		 drawSprite(gl,game.backgrounds[0],0,0);	 
		 drawSprite(gl,game.panelOverlay,0,0);
		 
		drawSpriteAlpha(gl,game.helpButton,0, 0.53f,game.pressedButton == 1 ? 1.1f : 1,game.pressedButton == 1 ? 0.5f : 1);   	          
    	 
		drawSpriteAlpha(gl,game.aboutButton,0, 0.18999997f,game.pressedButton == 2 ? 1.1f : 1,game.pressedButton == 2 ? 0.5f : 1);   	          
    	 
        int b = SoundManager.soundEnabled ? 1 : 0;
		drawSpriteAlpha(gl,game.soundButtons[b],0, -0.15000004f,game.pressedButton == 3 ? 1.1f : 1,game.pressedButton == 3 ? 0.5f : 1);   	          
    	 


		drawSpriteAlpha(gl,game.facebookButton,-0.27f, -0.49f,game.pressedButton == 4 ? 1.1f : 1,game.pressedButton == 4 ? 0.5f : 1);   	          
    	 
		drawSpriteAlpha(gl,game.websiteButton,0, -0.49f,game.pressedButton == 5 ? 1.1f : 1,game.pressedButton == 5 ? 0.5f : 1);   	          
    	 
		drawSpriteAlpha(gl,game.homeButton,0.27f, -0.49f,game.pressedButton == 6 ? 1.1f : 1,game.pressedButton == 6 ? 0.5f : 1);   	          
    	 
   		 drawSpriteAlpha(gl,game.backButton,0.89f,-0.8f,game.pressedButton == 7 ? 1.1f : 1,game.pressedButton == 7 ? 0.5f : 1);   	  
			
	}
	
	 
	 
	//INFO SCREEN TOUCH 
	boolean handleInfoTouch(MotionEvent motionEvent)	 
	{
		// Only the back button is tested, and its release returns to the options screen.
		game.pressedButton = 0;
		if(collidesBox(0.89f,-0.80f, game.achievementsButton.getWidth() * 0.4f,game.optionsButton.getHeight() * 0.4f,screenXToWorld(motionEvent.getX()),screenYToWorld(motionEvent.getY()),0.02f)	        )
		{	  
			 game.pressedButton = 1;
	 	 }

   switch (motionEvent.getAction())
    {

       case MotionEvent.ACTION_UP:
        	
        	
       	 switch(game.pressedButton)
            {
           	 case 1:
           		
           		 SoundManager.screen = 3;	
           		 break;

            }
           
           
        	if (game.pressedButton != 0)
	        	SoundManager.playClick(GameActivity.context,R.drawable.click);
           	game.pressedButton = 0;
        	
      }
     
        
        
        return true;	
	}

	
	
	//LEVEL SCREEN TOUCH 
	boolean handleLevelSelectTouch(MotionEvent motionEvent)	 
	{
		game.pressedButton = 0;

  	    // Slot ids are the 1-based level numbers, i + 1 + page * 6, the same ids drawLevelGrid
  	    // uses to highlight.
  	    for (int i=0;i<6;i++)
  		  {
  			  if(collidesBox(-0.31f + (0.31f * (i % 3)),0.3f - (0.45f * (i / 3)), game.achievementsButton.getWidth() * 0.4f,game.optionsButton.getHeight() * 0.4f,screenXToWorld(motionEvent.getX()),screenYToWorld(motionEvent.getY()),0.02f)	        )
  			  {	  
  			    game.pressedButton = i + 1 + game.levelPage * 6;
  		  	  }
  		  }
  		  
	    	    // The ids 999 (back), 998 and 997 are tested after the slots, so where boxes
	    	    // overlap they win.
	    	    if(collidesBox(0.89f,-0.80f, game.achievementsButton.getWidth() * 0.4f,game.optionsButton.getHeight() * 0.4f,screenXToWorld(motionEvent.getX()),screenYToWorld(motionEvent.getY()),0.02f)	        )
	    	    {	  
	    	    	game.pressedButton = 999;
	    	   }
				  if(collidesBox(-0.7f,0, game.achievementsButton.getWidth() * 0.4f,game.optionsButton.getHeight() * 0.4f,screenXToWorld(motionEvent.getX()),screenYToWorld(motionEvent.getY()),0.02f)	        )
				  {	  
				    game.pressedButton = 998;
		  	     }

				  if(collidesBox(0.7f,0, game.achievementsButton.getWidth() * 0.4f,game.optionsButton.getHeight() * 0.4f,screenXToWorld(motionEvent.getX()),screenYToWorld(motionEvent.getY()),0.02f)	        )
				  {	  
				    game.pressedButton = 997;
		  	     }
       switch (motionEvent.getAction())
        {

           case MotionEvent.ACTION_UP:
            	
            	
           	 switch(game.pressedButton)
                {
               	 	case 0:break;
               	 	case 998:
               	 		// Each page change also sets selectScale to 0.1, so the new page's buttons
               	 		// grow in again.
               	 		if ((game.levelPage > 0))
               	 		{
               	 			game.levelPage--;
               	 			selectScale = 0.1f;
               	 		}
               	 		break;
               	 	case 997:
               	 		if ((game.levelPage < 8))
               	 		{
	               	 		game.levelPage++;
	               	 		selectScale = 0.1f;
               	 		}
               	 		break;          
               	 	case 999:
               	 		SoundManager.screen=2;
                		break;                
               	 	default:
                		
                		//Start game
                		if ((game.pressedButton - 1)< game.unlockedLevels)
                		{
                			game.level = game.pressedButton - 1;
	               	    	   SoundManager.screen=4;
	            		    	game.restartLevel();
                		}		
                		break;
                }
               
               
            	if (game.pressedButton != 0)
    	        	SoundManager.playClick(GameActivity.context,R.drawable.click);
               	game.pressedButton = 0;
			  }
     
        
        
        return true;	
	}

	/**
	 * This and the two methods below each open a fixed link through an ACTION_VIEW intent on
	 * GameActivity.context.
	 */
	void openFacebookPage()
	{
    	final Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://www.facebook.com/pages/examplestudio/1000000000000000"));            
        GameActivity.context.startActivity(intent);				
	}
	
	void openCompanySite()
	{
    	final Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://studio.example/"));            
        GameActivity.context.startActivity(intent);	
	}

	void openCompanyHome()
	{
    	final Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://studio.example"));            
        GameActivity.context.startActivity(intent);				
	}

	//OPTIONS TOUCH
	boolean handleOptionsTouch(MotionEvent motionEvent)	 
	{

	    game.pressedButton = 0;
 	  // The help button's box uses half of the options button's size; every other box here uses
 	  // 0.4 of a button's size plus a margin of 0.02.
 	  if(collidesBox(0,0.53f, game.optionsButton.getWidth() * 0.5f,game.optionsButton.getHeight() * 0.5f,screenXToWorld(motionEvent.getX()),screenYToWorld(motionEvent.getY()),0.02f)	        )
 	  {	  
 		 game.pressedButton = 1;
 	  }

    	  if(collidesBox(0,0.18999997f, game.playButton.getWidth() * 0.4,game.optionsButton.getHeight() * 0.4f,screenXToWorld(motionEvent.getX()),screenYToWorld(motionEvent.getY()),0.02f)	        )
		  {	  
    		 game.pressedButton = 2;
    	  }
    	  
    	  
    	  if(collidesBox(0,-0.15000004f, game.leaderboardButton.getWidth() * 0.4f,game.optionsButton.getHeight() * 0.4f,screenXToWorld(motionEvent.getX()),screenYToWorld(motionEvent.getY()),0.02f)	        )
		  {	  
    		 game.pressedButton = 3;
    	  }

    	  

    	  if(collidesBox(-0.27f,-0.49f, game.achievementsButton.getWidth() * 0.4f,game.optionsButton.getHeight() * 0.4f,screenXToWorld(motionEvent.getX()),screenYToWorld(motionEvent.getY()),0.02f)	        )
		  {	  
    		 game.pressedButton = 4;
    	  }
    	  
    	  
    	  
    	  if(collidesBox(0,-0.49f, game.achievementsButton.getWidth() * 0.4f,game.optionsButton.getHeight() * 0.4f,screenXToWorld(motionEvent.getX()),screenYToWorld(motionEvent.getY()),0.02f)	        )
		  {	  
    		 game.pressedButton = 5;
    	  }
    	  
    	  if(collidesBox(0.27f,-0.49f, game.achievementsButton.getWidth() * 0.4f,game.optionsButton.getHeight() * 0.4f,screenXToWorld(motionEvent.getX()),screenYToWorld(motionEvent.getY()),0.02f)	        )
		  {	  
    		 game.pressedButton = 6;
    	  }
    	  
    	  
    	  if(collidesBox(0.89f,-0.80f, game.achievementsButton.getWidth() * 0.4f,game.optionsButton.getHeight() * 0.4f,screenXToWorld(motionEvent.getX()),screenYToWorld(motionEvent.getY()),0.02f)	        )
		  {	  
		     game.pressedButton = 7;
	   	  }
       switch (motionEvent.getAction())
        {

           case MotionEvent.ACTION_UP:
        	
        	
           	 switch(game.pressedButton)
                {
           	 	case 3:
           	 		// Only the flag flips here; drawOptions picks the matching sound button sprite
           	 		// from it on the next frame.
           	 		SoundManager.soundEnabled = !SoundManager.soundEnabled;
           	 		
           	 		break;
           	 
                case 2:
                	SoundManager.screen=5;
                	break;                
                case 1:	
                	SoundManager.screen=7;
                	break;                
                case 7:
            		SoundManager.screen=2;
            		break;                
                case 4:
                	openFacebookPage();
            		
           	 		break;
                case 5:
                	openCompanySite();           		
           	 		break;
                case 6:
                	openCompanyHome();           		           		
           	 		break;
                }
               
               
            	if (game.pressedButton != 0)
    	        	SoundManager.playClick(GameActivity.context,R.drawable.click);
               	game.pressedButton = 0;
        	
      }
     
        
        
        return true;	
	}
	
	 
	boolean handleMainMenuTouch(MotionEvent motionEvent)	 
	{
 	    // Ids 1 to 4 match the buttons drawMainMenu draws at the same centres.
 	    game.pressedButton = 0;
 	 //OptionsButton
	    if(collidesBox(0.89f,0.80f, game.optionsButton.getWidth() * 0.5f,game.optionsButton.getHeight() * 0.5f,screenXToWorld(motionEvent.getX()),screenYToWorld(motionEvent.getY()),0.02f)	        )
	    {	  
	    	game.pressedButton = 1;
	    }
	    if(collidesBox(0.8f,0.0f, game.playButton.getWidth() * 0.4,game.optionsButton.getHeight() * 0.4f,screenXToWorld(motionEvent.getX()),screenYToWorld(motionEvent.getY()),0.02f)	        )
	    {	  
	    	game.pressedButton = 2;
	   }
	   
	    if(collidesBox(0.8f,-0.36f, game.leaderboardButton.getWidth() * 0.4f,game.optionsButton.getHeight() * 0.4f,screenXToWorld(motionEvent.getX()),screenYToWorld(motionEvent.getY()),0.02f)	        )
	    {	  
	    	game.pressedButton = 3;
		}
	    if(collidesBox(0.8f,-0.72f, game.achievementsButton.getWidth() * 0.4f,game.optionsButton.getHeight() * 0.4f,screenXToWorld(motionEvent.getX()),screenYToWorld(motionEvent.getY()),0.02f)	        )
	    {	  
	    	game.pressedButton = 4;
		}
	    
       switch (motionEvent.getAction())
        {
        
           case MotionEvent.ACTION_UP:
        	
        	
          switch(game.pressedButton)
                {
                case 1:
                	SoundManager.screen = 3;
                	
                	break;                
                case 2:
        			//Start LevelSelect            			
        			
        			game.levelPage = (game.level / 6) % 9;
        			SoundManager.screen = 8;
        			if(!GameActivity.mainActivity.isSignedIn())
        				GameActivity.mainActivity.signIn();
                	break;
                case 3:
                	GameActivity.mainActivity.showLeaderboard();
                	break;
                case 4:
                	GameActivity.mainActivity.showAchievements();
                	break;                
                }
               
               
            	// The click plays after the action, so it is heard even when the action has left
            	// the menu.
            	if (game.pressedButton != 0)
    	        	SoundManager.playClick(GameActivity.context,R.drawable.click);
               	game.pressedButton = 0;
        	
        	
      }
     
        
        
        return true;	
	}



	/*****************************************************************
	 * 
	 * MAIN MENU MENU
	 *****************************************************************/
	void drawMainMenu(GL10 gl) 
	{	    
   	 drawSprite(gl,game.menuBackground,0,0);
   	 
		drawSpriteScaled(gl,game.titleLogo,-0.37f,0.39f,menuPulse);
		// Reversing when the value leaves 0.95..1.05 keeps the logo scale swinging within about
		// that range.
		if (menuPulse < 0.95f)
			menuPulseStep = 0.002f;
		if (menuPulse > 1.05f)
			menuPulseStep = -0.002f;
		
		menuPulse += menuPulseStep;
		
		   //Menu Buttons
		  drawSpriteAlpha(gl,game.optionsButton,0.89f,0.8f,game.pressedButton == 1 ? 1.1f : 1,game.pressedButton == 1 ? 0.5f : 1);   	  
		  drawSpriteAlpha(gl,game.playButton,0.8f,0,game.pressedButton == 2 ? 1.1f : 1,game.pressedButton == 2 ? 0.5f : 1);   	  
		  drawSpriteAlpha(gl,game.leaderboardButton,0.8f,-0.36f,game.pressedButton == 3 ? 1.1f : 1,game.pressedButton == 3 ? 0.5f : 1);   	  
		  drawSpriteAlpha(gl,game.achievementsButton,0.8f,-0.72f,game.pressedButton == 4 ? 1.1f : 1,game.pressedButton == 4 ? 0.5f : 1);   	  
		  
	}

}
