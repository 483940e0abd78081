/*
 * Pans a viewport smoothly toward a target point with a Swing timer firing every 20 ms. Each tick
 * moves the center by the speed fraction of the remaining distance, so steps shrink as it nears
 * the target. animateTo sets target, speed and a deadline, starting the timer only if it is idle;
 * calls while it runs just retarget.
 */
package app.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Point2D;

import javax.swing.Timer;

final class PanAnimator implements ActionListener
{
	private final Timer timer;
	private final ViewportOwner owner;

	private Point2D.Double target;
	private long deadline;
	private double speed;

	
	public PanAnimator(ViewportOwner owner) {
		this.owner = owner;
		this.target = new Point2D.Double(0.0, 0.0);
		this.timer = new Timer(20, this);
		
		this.timer.setRepeats(true);
		this.timer.setDelay(20);
	}

	public void actionPerformed(ActionEvent e) {
		Point2D center = this.owner.viewport.getCenter();
		double zoom    = this.owner.viewport.getZoom();

		double deltaX = this.target.x - center.getX();
		double deltaY = this.target.y - center.getY();

		// With speed 0.25 and 100 units left, the center moves 25 and 75 remain.
		double speedX = deltaX * this.speed;
		double speedY = deltaY * this.speed;

		double nx = center.getX() + speedX;
		double ny = center.getY() + speedY;
		
		double remainingX = this.target.x - nx;
		double remainingY = this.target.y - ny;

		// Stops when speed jumps the whole way, time is up, or under 5 screen units remain (world
		// distance times zoom): 2 units at zoom 2 gives 4 and stops; the center then snaps to the
		// target.
		if (this.speed >= 1.0 || System.currentTimeMillis() > this.deadline ||
				Math.max(Math.abs(remainingX), Math.abs(remainingY)) * zoom < 5) {
			// stop by deadline or when the target is (nearly) reached
			this.timer.stop();
			
			nx = this.target.x;
			ny = this.target.y;
		}
		
		this.owner.viewport.setCenter(nx, ny);
		this.owner.viewport.updateView();
	}

	public void animateTo(double nx, double ny, double speed) {
		this.target.x = nx;
		this.target.y = ny;
		this.speed = speed;
		
		// Each call gives the animation at most 500 ms from now.
		this.deadline = System.currentTimeMillis() + 500;
		
		if (!this.timer.isRunning()) {
			this.timer.start();
		}
	}
}
