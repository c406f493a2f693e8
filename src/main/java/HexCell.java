import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;

public class HexCell extends Cell implements Visualization {
	/**
	 * A regular hexagon with circumradius r has area 3*sqrt(3)/2 * r * r, which is about 2.598 * r
	 * * r.
	 */
	private static final double RATIO = 2.5980762;
	
	public static final String CELLTYPE="Hexagonal";
	
	public HexCell(double x, double y, double r) {
		super(x, y, r);
	}
	
	public double area() {
		return RATIO * getR() * getR();		
	}

	public boolean coverage(double x, double y) {
		// distance from the center
		x = Math.abs(x - getX());
		// Taking absolute offsets folds the point into the first quadrant, so one border test
		// covers all six sides. Points on the border count as covered.
		y = Math.abs(y - getY());
		
		if (y > yLimit(x)) {
			return false;
		} else {
			return true;
		}		
	}

	/**
	 * Method for covered region of hexagonal cell
	 * @param x x-coordinate of a point given its distance from the center of a cell
	 * @return y-coordinate where the given point is at its border
	 */
	public double yLimit(double x) {
		double r = getR();
		// The flat top lies at r*sin(60 deg). For r = 20 this is about 17.32.
		double maxY = r * Math.sin(Math.PI/3);		
		if (x < r/2) {	
			return maxY; 
		} else {
			// This is the slanted edge, falling to 0 at x = r. For r = 20 and x = 15 it gives 2 *
			// 17.32 * 0.25, about 8.66.
			return 2 * maxY * (1 - x/r);
		}
	}
	
	/**
	 * Method to draw itself 
	 */
	public void draw(Graphics g) {
		double x = getX();
		double y = getY();
		double r = getR();
		
		Polygon polygon = new Polygon();
		for (int i = 0; i <  6; i++) {
		    // Vertices start at angle 0, so corners sit on the x axis and the top and bottom are
		    // flat, matching yLimit.
		    int x1 = (int)((x) + r * Math.cos(i * 2 * Math.PI / 6D));
		    int y1= (int)((y) + r * Math.sin(i * 2 * Math.PI / 6D));
		    polygon.addPoint(x1, y1);
		}		  
		g.drawPolygon(polygon);
		if (this.activated) {
			Color normalColor = g.getColor();
			g.setColor(Visualization.activeColor);
			g.fillPolygon(polygon);
			g.setColor(normalColor);
		}
	}
}
