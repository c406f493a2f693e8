import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.TimerTask;

/**
 * MobileStation class 
 * 
 * Each Mobile station is connected to a Rbs based on its location
 * @see Rbs
 * @see Point
 *
 */
public class MobileStation extends Point {
	private Rbs servingRbs;
	private String stationID;
	private static final Color servingColor = new Color(255, 0, 0);
	private static final Color selectedColor = new Color(255, 125, 125);
	private static final Color mobileColor = new Color(0, 0, 255);	
	public TimerTask timerTask;
	public boolean active = true;
	public boolean selected = false;
	
	public MobileStation(int x, int y) {
		super(x, y);
		servingRbs = null;
	}
	
	public MobileStation(String stationID, int x, int y) {
		super(x, y);
		this.stationID = stationID;
		servingRbs = null;
	}
	
	public String getID() {
		return stationID;
	}
	
	/**
	 * This method implements connection with a Rbs
	 * <p>
	 * @param servingRbs Rbs where the mobile connects now
	 * @see Rbs
	 */
	public void connectRbs(Rbs servingRbs) {
		// The same Rbs is skipped, so its station count is not raised twice. The argument must not
		// be null, because activate is called on it.
		if (this.servingRbs != servingRbs) {
			// The old Rbs is released before the new one is stored, so the old count is
			// decremented first.
			releaseRbs();
			
			this.servingRbs = servingRbs;
			servingRbs.activate();
		 }
	}
	
	/**
	 * Find Rbs connected by the given Ms
	 * 
	 * @param ms MobileStation the Rbs here is serving
	 * @return Rbs that serves the given Ms 
	 */
	public static Rbs connectedRbs(MobileStation ms) {
		return ms.servingRbs;
	}
	
	/**
	 * Method to release channel path of itself with Rbs
	 */
	public void releaseRbs() {
		// Calling this with no serving Rbs does nothing, so repeated releases never decrement a
		// count twice.
		if (servingRbs != null) {
			servingRbs.deactivate();
		}
		servingRbs = null;
	}
	
	/**
	 * Method to draw itself 
	 */
	public void draw(Graphics g) {
		if (active == true) {
			Color normalColor = g.getColor();
			
			int x1 = (int) getX();
			int y1 = (int) getY();

			g.setColor(mobileColor);		
			// A selected station is drawn as a 5-pixel dot, and an unselected one as a 3-pixel
			// dot. Both are centred on the point.
			if (this.selected == true) {
				g.setColor(selectedColor);
				g.fillOval(x1 - 2, y1 - 2, 5, 5);
			}
			else {
				g.fillOval(x1 - 1, y1 - 1, 3, 3);
			}
			if (servingRbs != null) {
				int x2 = (int) servingRbs.getCell().getX();
				int y2 = (int) servingRbs.getCell().getY();
				g.setColor(servingColor);
				g.drawLine(x1, y1, x2, y2);
			}		
			g.setColor(normalColor);
		}
	}
	
	class MobileTask extends TimerTask {
		// System that serves this mobile station
		private final MobileSystem mobileSystem;
		
		MobileTask(MobileSystem mobileSystem) {
			this.mobileSystem = mobileSystem;
		}
		
		public void run() {
			MobileStation.this.setLocation(x, y);
			// Each tick re-evaluates coverage, connecting to the covering Rbs or releasing when
			// outside every cell.
			mobileSystem.serveMobileStation(MobileStation.this);
		}
	}
}
