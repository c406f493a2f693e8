import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * A simple applet that draws the mobile system topology.
 *  
 */

public class VisualMobileSystem extends Applet implements MouseListener,
        MouseMotionListener, ActionListener {
    // something like state pattern
    private static final int ADDMODE = 1; // New mobile station
    private static final int SELECTMODE = 2; // Walking mobile stations

    private static final int READYMODE = 0; // Normal Mode

    private MobileSystem vodaPhone;
    private Vector mss = new Vector();
    private MobileStation ms; // Only one possible mobile station
    private TextArea textarea;

    private Point target;
    private Rectangle selectArea;
    private Point selectPoint;

    private Timer timer = new Timer();
    private Button addMobileButton;
    private Button removeMobileButton;

    private int operationMode = READYMODE;
    private int msSoFar = 0;
    
    public void init() {
        // Creates the mobile system
        vodaPhone = new MobileSystem("VodaPhone Systems");

        // Add mouse input listener
        addMouseMotionListener(this);
        addMouseListener(this);
        
        Label title = new Label(vodaPhone.getName());
        textarea = new TextArea(3, 80);
        addMobileButton = new Button("New Station");
        addMobileButton.addActionListener(this);
        removeMobileButton = new Button("Remove Station");
        removeMobileButton.addActionListener(this);
        removeMobileButton.setEnabled(false);

        Panel thePanel = new Panel();
        thePanel.setLayout(new BorderLayout());
        thePanel.setSize(600, 100);
        thePanel.add(textarea, BorderLayout.CENTER);
        Panel buttonPanel = new Panel();
        buttonPanel.add(title);
        buttonPanel.add(addMobileButton);
        buttonPanel.add(removeMobileButton);
        thePanel.add(buttonPanel, BorderLayout.SOUTH);
        add(thePanel);

        setBackground(new Color(255, 255, 255));
    }

    public void paint(Graphics g) {
        if (g != null) {
            super.paint(g);
            // This paints the mobile system
            vodaPhone.draw(g);

            // Draw the new mobile station
            if (ms != null)
                ms.draw(g);

            // Draw all mobile stations
            Enumeration i;
            for (i = mss.elements(); i.hasMoreElements();) {
                MobileStation theMs = (MobileStation) i.nextElement();
                if (theMs != null) {
                    theMs.draw(g);
                    // The line to the destination is drawn only for selected stations and only
                    // while a destination is set.
                    if (target != null && theMs.selected)
                        g.drawLine((int) theMs.getX(), (int) theMs.getY(),
                                (int) target.getX(), (int) target.getY());
                }
            }

            if (selectArea != null) {
                // Draw the selection rectangle regardless.
                g.setXORMode(new Color(255, 255, 0));
                g.drawRect((int) selectArea.getX(), (int) selectArea.getY(),
                        (int) selectArea.getWidth(), (int) selectArea
                                .getHeight());
                g.setXORMode(new Color(255, 255, 0));
            }
        }
    }

    public void destroy() {
        // Ends the timer thread and any walk still running.
        timer.cancel();
    }

    public String getAppletInfo() {
        return "Title: Mobile System Applet \nAuthor: Sample Team\n"
                + "A simple applet that draws the mobile system topology.";
    }

    public void moveMobileStation(MobileStation ms, int x, int y) {
        ms.setLocation(x, y);
        vodaPhone.serveMobileStation(ms);
        repaint();
    }

    public void walkMobileStation(MobileStation ms, int x, int y) {
        // The first step runs after 100 ms and then every 100 ms until the task cancels itself at
        // the target.
        timer.schedule(new MobileTask(ms, x, y), 100, 100);
    }

    public int selectMobileStations() {
        int selectcount = 0;
        Enumeration i;
        for (i = mss.elements(); i.hasMoreElements();) {
            MobileStation theMs = (MobileStation) i.nextElement();
            // selectArea must be set here. It is set by the press that enters SELECTMODE, before
            // the matching release calls this.
            if (theMs != null && selectArea.contains(theMs)) {
                theMs.selected = true;
                selectcount++;
            }
        }

        textarea.append("There are " + selectcount
                + " mobile stations selected.\n");
        return selectcount;
    }

    public void unselectMobileStations() {
        Enumeration i;
        for (i = mss.elements(); i.hasMoreElements();) {
            MobileStation theMs = (MobileStation) i.nextElement();
            if (theMs != null && theMs.selected) {
                theMs.selected = false;
            }
        }
    }

    private void updateStatus(MobileStation ms) {
        int x = (int) ms.getX();
        int y = (int) ms.getY();
        Rbs rbs = MobileStation.connectedRbs(ms);
        if (rbs != null) {
            textarea.append("Point " + x + "," + y + " served by:" + rbs + "\n");
        } else {
            textarea.append("Point " + x + "," + y + " cannot be served.\n");
        }
    }

    void changeMode(int theMode) {
        switch (theMode) {
        case READYMODE:
            removeMobileButton.setEnabled(false);
            unselectMobileStations();
            target = null;
            // Leaving ADDMODE this way drops a station that was never placed. msSoFar is not
            // rolled back, so later IDs skip its number.
            ms = null;
            break;
        case ADDMODE:
            removeMobileButton.setEnabled(false);
            unselectMobileStations();
            target = null;
            break;
        case SELECTMODE:
            removeMobileButton.setEnabled(true);
            ms = null;
            break;
        }
        operationMode = theMode;
    }

    public void removeSelected() {
        Vector removeList = new Vector();
        Enumeration i;
        // Matches are gathered into a second list first, because removing from the Vector while
        // enumerating it would skip elements.
        for (i = mss.elements(); i.hasMoreElements();) {
            MobileStation theMs = (MobileStation) i.nextElement();
            if (theMs != null && theMs.selected) {
                // The walk is stopped and the RBS released before the station leaves the list, so
                // no task keeps moving a station that is gone. The lock waits for a step that is
                // running, and the cleared task tells it not to move the station again.
                synchronized (theMs) {
                    if (theMs.timerTask != null)
                        theMs.timerTask.cancel();
                    theMs.timerTask = null;
                    theMs.releaseRbs();
                }
                removeList.add(theMs);
            }
        }
        Enumeration i1;
        for (i1 = removeList.elements(); i1.hasMoreElements();) {
            MobileStation theMs = (MobileStation) i1.nextElement();
            if (mss.remove(theMs)) {
                textarea.append(theMs.getID() + " removed.\n");
            }
        }
    }

    /**
     * Invoked when an action occurs.
     */

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == addMobileButton) {
            // The prefix increment makes the first ID "Handy-1". A second press before placing
            // replaces the unplaced station.
            ms = new MobileStation("Handy-" + ++msSoFar, 0, 0);
            textarea.append(ms.getID()
                    + " is created. Please place the location.\n");
            changeMode(ADDMODE);
            
        }
        if (e.getSource() == removeMobileButton) {
            removeSelected();
            changeMode(READYMODE);
            repaint();
        }
    }

    public void mousePressed(MouseEvent e) {
        int x = e.getX(), y = e.getY();
        switch (operationMode) {
        case ADDMODE:
            // Mouse exclusive mode
            textarea.append("The new " + ms.getID() + " is placed at "
                    + ms.getX() + "," + ms.getY() + ".\n");
            // The station is served at its new point before it is added to mss, and ADDMODE ends
            // on the same press.
            moveMobileStation(ms, x, y);
            updateStatus(ms);
            mss.add(ms);
            changeMode(READYMODE);
            break;
        case SELECTMODE:
            // A press while stations are selected sends every selected station toward the press
            // point and ends the selection.
            Enumeration i;
            for (i = mss.elements(); i.hasMoreElements();) {
                MobileStation theMs = (MobileStation) i.nextElement();
                if (theMs != null && theMs.selected) {
                    walkMobileStation(theMs, x, y);
                    textarea.append(theMs.getID() + " at " + theMs.getX()
                            + "," + theMs.getY() + ": \"OK. I will go to " + x
                            + "," + y + ".\"\n");
                    theMs.selected = false;
                }
            }
            changeMode(READYMODE);
            break;
        default:
            // In READYMODE a press starts a 1x1 rubber band at the pointer. Later drags resize it
            // from selectPoint.
            selectArea = new Rectangle(x, y, 1, 1);
            selectPoint = new Point(x, y);
            changeMode(SELECTMODE);
            break;
        }
        repaint();
    }

    public void mouseReleased(MouseEvent e) {
        int x = e.getX(), y = e.getY();

        // No need to do anything except for SELECTMODE
        unselectMobileStations();
        if (operationMode == SELECTMODE) {
            // Stations stay selected only if the drag caught at least one, and the release point
            // then becomes the first destination shown.
            if (selectMobileStations() > 0) {
                // By right, this become the destination
                target = new Point(x, y);
                changeMode(SELECTMODE);
            } else {
                changeMode(READYMODE);
            }
            // The rubber band is dropped after every selecting release, whether or not anything
            // was caught.
            selectArea = null;
        }
        repaint();
    }

    public void mouseMoved(MouseEvent e) {
        int x = e.getX();
        int y = e.getY();

        // In ADDMODE, move the new station and update its serving RBS
        if (operationMode == ADDMODE) {
            // While placing, the new station follows the pointer and is re-served on each move, so
            // its serving RBS stays current.
            if (ms != null)
                moveMobileStation(ms, x, y);
            repaint();
        }

        // Draw some line if in SELECTMODE
        if (operationMode == SELECTMODE) {
            // The destination follows the pointer, and paint draws a line to it from each selected
            // station.
            if (target != null)
                target.setLocation(x, y);
            repaint();
        }
    }

    public void mouseDragged(MouseEvent e) {
        int x = e.getX(), y = e.getY();
        if (operationMode == SELECTMODE) {
            int cornerX = (int) selectPoint.getX();
            int cornerY = (int) selectPoint.getY();
            // The corner is normalised so that width and height are never negative. A press at
            // (50,40) dragged to (20,60) gives corner (20,40) with size 30x20.
            int width = x - cornerX;
            int height = y - cornerY;
            if (width < 0) {
                cornerX = x; // Drag from right
                width = -width;
            }
            if (height < 0) {
                cornerY = y; // Drag upward
                height = -height;
            }
            selectArea.setBounds(cornerX, cornerY, width, height);
        }
        repaint();

    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mouseClicked(MouseEvent e) {
    }

    // Timer task that walks a mobile station step by step toward a target
    class MobileTask extends TimerTask {
        int targetX, targetY;
        int originX, originY;
        int stepX, stepY;
        int blinks;
        MobileStation movingStation;

        MobileTask(MobileStation ms, int x, int y) {
            targetX = x;
            targetY = y;
            originX = (int) ms.getX();
            originY = (int) ms.getY();
            // The axis with the larger distance becomes the stepping axis, so each tick moves at
            // most one pixel along it and the route is not cut short along the other.
            if (Math.abs(targetX - originX) > Math.abs(targetY - originY)) {
                stepX = (targetX < originX) ? -1 : 1;
                stepY = 0;
            } else {
                stepX = 0;
                stepY = (targetY < originY) ? -1 : 1;
            }
            movingStation = ms;
            // A station walks toward only one target at a time, so a new order cancels any walk
            // still running.
            if (movingStation.timerTask != null)
                movingStation.timerTask.cancel();
            movingStation.timerTask = this;
        }

        public void run() {
            int movingX = (int) movingStation.getX();
            int movingY = (int) movingStation.getY();
            // Arrival is tested against the station's current location, not a count of steps
            // taken.
            if (movingX == targetX && movingY == targetY) {
                textarea.append(movingStation.getID() + " at "
                        + movingStation.getX() + "," + movingStation.getY()
                        + ": \"Halo!!! I have arrived at " + targetX + ","
                        + targetY + ".\"\n");
                updateStatus(movingStation);
                cancel();
            } else {
                movingX += stepX;
                movingY += stepY;
                // Only one axis advances by one pixel per tick, and the other is recomputed from
                // the straight line between origin and target. For origin (0,0) and target (10,4),
                // x steps 1, 2, …, and y is 0.4·x truncated, so (5,2) is passed halfway. Neither
                // division can be by zero: this branch needs |dx| ≤ |dy|, and if dy is 0 then dx
                // is 0 too, so the arrival check above has already cancelled the task.
                // Multiplying before dividing keeps the last step exact, so it lands on the target.
                if (stepX == 0) { // x follows the line from origin to target
                    movingX = (int) ((double) (targetX - originX)
                            * (movingY - originY) / (targetY - originY) + originX);
                }
                if (stepY == 0) { // y follows the line from origin to target
                    movingY = (int) ((double) (targetY - originY)
                            * (movingX - originX) / (targetX - originX) + originY);
                }
                synchronized (movingStation) {
                    if (movingStation.timerTask == this)
                        moveMobileStation(movingStation, movingX, movingY);
                }
            }
        }
    }

    // This main() allows the program run as an application to test.
    public static void main(String[] args) {
        Frame frame = new Frame("VisualMobileSystem");
        final VisualMobileSystem thePanel = new VisualMobileSystem();
        // Run as an application there is no browser to call init, so it is called before the
        // applet is shown.
        thePanel.init();
        frame.add(thePanel);
        frame.setSize(600, 300);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                thePanel.destroy();
                System.exit(0);
            }
        });
        frame.setVisible(true);
    }
}
