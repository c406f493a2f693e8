/**
 * Cell is the area served by a Rbs: a centre and a radius.
 * <p>
 * Its own coverage is the circle of radius r around the centre; shapes that are not circles
 * override it.
 */
public abstract class Cell {
	/**
	 * Coordinates of the centre of this cell
	 */
	private double x, y;
	
	/**
	 * Radius of this cell
	 */
	private double r;
	
	/**
	 * Whether a mobile station is connected to the Rbs of this cell; an activated cell is filled
	 * when drawn
	 */
	public boolean activated = false;
	
	/**
	 * Constructor of a cell
	 * 
	 * @param x X-coordinate of the centre
	 * @param y Y-coordinate of the centre
	 * @param r Radius of this cell
	 */
	public Cell(double x, double y, double r) {
		this.x = x;
		this.y = y;
		this.r = r;
	}
	
	public double getX() {
		return x;
	}
	
	public double getY() {
		return y;
	}
	
	public double getR() {
		return r;
	}
	
	/**
	 * Method to check whether a location is covered by this cell
	 * 
	 * @param x X-coordinate of this location
	 * @param y Y-coordinate of this location
	 * @return true when the location is no farther than r from the centre
	 */
	public boolean coverage(double x, double y) {
		return Math.hypot(x - getX(), y - getY()) <= getR();
	}
	
	/**
	 * Method to display the type of this cell, named by the CELLTYPE of its class, and its
	 * geo-location
	 * 
	 * @return String such as "Circular cell at (125.0,170.0)"
	 */
	public String toString() {
		String type;
		try {
			type = (String) getClass().getField("CELLTYPE").get(null);
		} catch (ReflectiveOperationException e) {
			type = getClass().getName();
		}
		return type + " cell at (" + getX() + "," + getY() + ")";
	}
}
