/*
 * Circular cell with area π·r²; draw outlines a circle of diameter 2r around the centre and, when
 * activated, fills it with the active colour before restoring the previous colour.
 */
import java.awt.Color;
import java.awt.Graphics;

public class CircleCell extends Cell implements Visualization {
	private static final double RATIO = Math.PI;
	
	public static final String CELLTYPE="Circular";
	
	public CircleCell(double x, double y, double r) {
		super(x, y, r);
	}
	
	public double area() {
		return RATIO * getR() * getR();		
	}

	
	/**
	 * Method to draw itself 
	 */
	public void draw(Graphics g) {
		int x = (int) (getX() - getR());
		int y = (int) (getY() - getR());
		// The cast applies to getR() before doubling, so r = 20.7 gives width 40.
		int width = (int) getR() * 2;
				
		g.drawOval(x, y, width, width);
		if (this.activated) {
			Color normalColor = g.getColor();
			g.setColor(Visualization.activeColor);
			g.fillOval(x, y, width, width);
			g.setColor(normalColor);
		}
	}
}
