import java.awt.Graphics;
import java.util.Enumeration;

public class Msc {	
	/**
	 * Number of Rbs
	 */
	private int numOfRbs;
	
	/**
	 * Maximum number of Rbs
	 */
	private static final int MAXRBS = 100;
	
	/**
	 * List of registered Rbs 
	 */
	private Rbs[] rbss;
	
	/**
	 * Iterator to iterate all Rbs
	 */
	private int current;
	
	/**
	 * Constructor of Msc
	 */
	public Msc() {
		numOfRbs = 0;
		rbss = new Rbs[MAXRBS];
		current = 0;
	}
	
	/**
	 * Methord to add a Rbs to this Msc
	 * 
	 * @param station--Rbs to add
	 */
	public void addRbs(Rbs station) {
		// Registrations past MAXRBS are dropped without notice. A duplicate is detected by
		// identity, not by ID.
		if (numOfRbs < MAXRBS && !isRegistered(station)) {
			rbss[numOfRbs++] = station;
		}
	}
	
	/**
	 * Method to check whether the station is registered
	 * 
	 * @param station--Rbs to check
	 * @return true for registered; false for not registered
	 */
	private boolean isRegistered(Rbs station) {
		for (int x = 0; x < numOfRbs; x++) {
			if (rbss[x] == station) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Method to set two neighboring stations
	 * <p>
	 * @param station1 The first station
	 * @param station2 The second station
	 */
	public static void setNeighboring(Rbs station1, Rbs station2) {
		// Both directions are added. Each side still enforces its own neighbor cap, so one side
		// may accept while the other drops.
		station1.addNeighbor(station2);
		station2.addNeighbor(station1);
	}
	
	/**
	 * Method to find Rbs covering a given location
	 * 
	 * @param x X-coordinate of this location
	 * @param y Y-coordinate of this location
	 * @return station of Rbs covering this location; null for no such Rbs exist 
	 * @see Rbs
	 */
	public Rbs findRbs(double x, double y) {
		for (int i=0; i<numOfRbs; i++) {
			// The first match wins in registration order. Every registered Rbs must have a
			// non-null cell.
			if (rbss[i].getCell().coverage(x, y)) {
				return rbss[i];
			}
		}
		return null;
	}
	
	/**
	 * Method to return a Rbs by its ID; for easy test
	 * 
	 * @param id ID of Rbs to find; it is case-sensitive
	 * @return the found Rbs; null for the ID not registered
	 */
	public Rbs findRbs(String id) {
		for (int i=0; i<numOfRbs; i++) {
			// The call is made on id, so a null id is not allowed. Matching uses equals, so case
			// matters.
			if (id.equals(rbss[i].getID()))	{
				return rbss[i];
			}
		}
		return null;
	}
	
	/**
	 * Method to retrieve neighbors of a station 
	 * 
	 * @param station Rbs where user wants to know its neighbors
	 * @see Rbs
	 */
	public static void showNeighbors(Rbs station){
		System.out.println("Neighboring RBS are:");
		// The cursor lives inside the Rbs itself. Without this reset, a second listing of the same
		// station would print nothing.
		station.resetElements();
		for (Enumeration e = station; e.hasMoreElements();) {
			System.out.println(e.nextElement());
		}
		return;
	}
	
	/**
	 * Methord to draw all Rbs on g
	 * <p>
	 * @param g The given graphic drawing interface
	 */
	public void draw(Graphics g) {
		for (int i=0; i < numOfRbs; i++) {
			rbss[i].draw(g);
		}
	}
}
