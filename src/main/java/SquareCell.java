import java.awt.Color;
import java.awt.Graphics;

/**
 * Square shape cell 
 */
public class SquareCell extends Cell implements Visualization {
	/**
	 * A square inscribed in a circle of radius r has side r*sqrt(2), so its area is 2 * r * r.
	 */
	private static final double RATIO = 2;
	
	public static final String CELLTYPE="Square";
	
	public SquareCell(double x, double y, double r) {
		super(x, y, r);
	}
	
	public double area() {
		return RATIO * getR() * getR();
	}

	public boolean coverage(double x, double y) {
		// Half side of the square inscribed in the circle of radius r
		double xyLimit = getR() / Math.sqrt(2);
		
		// See whether (x, y) is within (-r/sqrt(2), r/sqrt(2))
		if (!(Math.abs(x - getX()) > xyLimit) 
			&& !(Math.abs(y - getY()) > xyLimit) ) {
			return true;
		} else {
			return false;
		}		
	}
	
	/**
	 * Method to draw itself 
	 */
	public void draw(Graphics g) {
		// For r = 20 the width is 28, and the integer half-width 14 places the top-left corner.
		int width = (int) (getR() * Math.sqrt(2));
		int x = (int) (getX() - width / 2);
		int y = (int) (getY() - width / 2);
		g.drawRect(x, y, width, width);
		if (this.activated) {
			Color normalColor = g.getColor();
			g.setColor(Visualization.activeColor);
			g.fillRect(x, y, width, width);
			g.setColor(normalColor);
		}
	}
}
