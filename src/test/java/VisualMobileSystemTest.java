/*
 * Drives the applet without real input: init builds the components, which are fetched by index,
 * and the tests call actionPerformed and the mouse handlers directly with synthetic events. The
 * display is checked by painting into a 300 by 300 white image and reading pixel colours at known
 * points, and the text area by the messages each action appends. Stations are created with New,
 * follow mouse moves and are placed by a click; a drag selects stations and the next click sends
 * them walking, which the tests wait for or step through MobileTask directly.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Button;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Tests of the desktop program VisualMobileSystem, driven by its own button and mouse handlers.
 * It is an applet, so it needs a display: run under xvfb-run.
 */
class VisualMobileSystemTest {
    /**
     * Colours are compared as packed RGB ints, the form BufferedImage.getRGB returns.
     */
    private static final int WHITE = Color.WHITE.getRGB();
    private static final int BLACK = Color.BLACK.getRGB();
    private static final int YELLOW = Visualization.activeColor.getRGB();

    private VisualMobileSystem vms;
    private TextArea textarea;
    private Button newButton;
    private Button removeButton;

    @BeforeEach
    void init() {
        vms = new VisualMobileSystem();
        vms.init();
        // The indices follow the layout built by init: the text area first in the main panel, New
        // and Remove at positions 1 and 2 of the button panel; changing that layout breaks these
        // casts.
        Panel thePanel = (Panel) vms.getComponent(0);
        textarea = (TextArea) thePanel.getComponent(0);
        Panel buttonPanel = (Panel) thePanel.getComponent(1);
        newButton = (Button) buttonPanel.getComponent(1);
        removeButton = (Button) buttonPanel.getComponent(2);
    }

    private void click(Button button) {
        // The command string is the button label, so the handler gets the same source and command
        // a real press would give.
        vms.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
    }

    private MouseEvent mouse(int id, int x, int y) {
        // When is 0, with no modifiers, one click and no popup trigger.
        return new MouseEvent(vms, id, 0, 0, x, y, 1, false);
    }

    /**
     * A press then a release at the same point with no drag between them, which the handlers take
     * as a placement or a destination.
     */
    private void click(int x, int y) {
        vms.mousePressed(mouse(MouseEvent.MOUSE_PRESSED, x, y));
        vms.mouseReleased(mouse(MouseEvent.MOUSE_RELEASED, x, y));
    }

    private void move(int x, int y) {
        vms.mouseMoved(mouse(MouseEvent.MOUSE_MOVED, x, y));
    }

    /**
     * The rectangle between the press and the release point is what selects stations.
     */
    private void drag(int fromX, int fromY, int toX, int toY) {
        vms.mousePressed(mouse(MouseEvent.MOUSE_PRESSED, fromX, fromY));
        vms.mouseDragged(mouse(MouseEvent.MOUSE_DRAGGED, toX, toY));
        vms.mouseReleased(mouse(MouseEvent.MOUSE_RELEASED, toX, toY));
    }

    /**
     * New, then a move over x,y, then a click there: the order in which a new station is created
     * and put down.
     */
    private void place(int x, int y) {
        click(newButton);
        move(x, y);
        click(x, y);
    }

    private BufferedImage paint() {
        // Filling white and then setting black before paint means an untouched pixel reads WHITE
        // and an outline drawn without a colour change reads BLACK.
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 300, 300);
        g.setColor(Color.BLACK);
        vms.paint(g);
        g.dispose();
        return image;
    }

    @Test
    void drawsTheNineCellsWithTheirCentres() {
        BufferedImage image = paint();
        MobileSystem cells = new MobileSystem("cells");
        for (int i = 1; i <= 9; i++) {
            Cell cell = cells.findRbs("RBS-" + i).getCell();
            // Each of the nine cell centres is marked in magenta.
            assertEquals(new Color(255, 0, 255).getRGB(),
                    image.getRGB((int) cell.getX(), (int) cell.getY()), "RBS-" + i);
        }
        assertEquals(BLACK, image.getRGB(81, 230)); // left side of the square RBS-1
        assertEquals(BLACK, image.getRGB(145, 210)); // right corner of the hexagon RBS-2
        assertEquals(BLACK, image.getRGB(105, 170)); // left edge of the circle RBS-5
        // 130,180 is inside RBS-5 but off its outline and centre, so an unfilled cell leaves it
        // white.
        assertEquals(WHITE, image.getRGB(130, 180));
    }

    @Test
    void aNewStationFollowsTheMouseUntilAClickPlacesIt() {
        click(newButton);
        assertTrue(textarea.getText().endsWith("Handy-1 is created. Please place the location.\n"));
        move(95, 230);
        // 95,230 is inside the square RBS-1, so that cell is filled while the station hovers
        // there.
        assertEquals(YELLOW, paint().getRGB(100, 236));

        move(135, 170);
        BufferedImage image = paint();
        // Moving on clears the old cell and fills RBS-5 instead.
        assertEquals(WHITE, image.getRGB(100, 236));
        assertEquals(YELLOW, image.getRGB(130, 180));
        assertEquals(Color.RED.getRGB(), image.getRGB(130, 170)); // line to the centre of RBS-5
        click(135, 170);
        assertTrue(textarea.getText().endsWith("Point 135,170 served by:"
                + "RBS ID:RBS-5, Circular cell at (125.0,170.0)\n"));

        // 300,250 lies outside the cells, so the placement is reported as unserved.
        place(300, 250);
        assertTrue(textarea.getText().endsWith("Point 300,250 cannot be served.\n"));
    }

    @Test
    void aDragSelectsTheStationsInsideIt() {
        place(125, 170);
        // The first drag covers an empty area and leaves Remove disabled; the second runs from
        // bottom-right to top-left and still selects Handy-1, so either drag direction works.
        drag(300, 250, 350, 280);
        assertTrue(textarea.getText().endsWith("There are 0 mobile stations selected.\n"));
        assertFalse(removeButton.isEnabled());

        drag(150, 190, 100, 150);
        assertTrue(textarea.getText().endsWith("There are 1 mobile stations selected.\n"));
        assertTrue(removeButton.isEnabled());
    }

    @Test
    void theNextClickSendsTheSelectedStationsWalkingThere() throws InterruptedException {
        place(125, 170);
        drag(100, 150, 150, 190);
        // With a station selected, a click is taken as a destination rather than a placement.
        click(130, 175);
        assertTrue(textarea.getText().contains("Handy-1 at 125.0,170.0: \"OK. I will go to 130,175.\""));

        String arrived = "Handy-1 at 130.0,175.0: \"Halo!!! I have arrived at 130,175.\"\n"
                + "Point 130,175 served by:RBS ID:RBS-5";
        // The walk runs on another thread, so the test polls for up to about ten seconds for the
        // arrival message and the coverage line after it.
        for (int i = 0; i < 100 && !textarea.getText().contains(arrived); i++) {
            Thread.sleep(100);
        }
        assertTrue(textarea.getText().contains(arrived), textarea.getText());
    }

    @Test
    void aWalkLandsExactlyOnItsTarget() {
        // x follows the line while y steps, then y follows while x steps
        walk(new MobileStation("Handy-1", 125, 170), 64, 246);
        walk(new MobileStation("Handy-2", 96, 234), 490, 121);
    }

    private void walk(MobileStation station, int x, int y) {
        // MobileTask is an inner class, so it is built on vms; its run is called here directly,
        // one step per call, until the arrival text appears or 1000 steps pass, and the text
        // expects the station to stand exactly on the integer target.
        VisualMobileSystem.MobileTask task = vms.new MobileTask(station, x, y);
        String arrived = station.getID() + " at " + x + ".0," + y + ".0: \"Halo!!! I have arrived at "
                + x + "," + y + ".\"\nPoint " + x + "," + y + " cannot be served.\n";
        for (int i = 0; i < 1000 && !textarea.getText().contains(arrived); i++) {
            task.run();
        }
        assertTrue(textarea.getText().contains(arrived), station.getID() + " is at " + station);
    }

    @Test
    void removeStationRemovesTheSelectedStationsAndReleasesTheirRbs() {
        place(125, 170);
        place(95, 230);
        drag(100, 150, 150, 190);
        // Only Handy-1 at 125,170 was inside the drag, so only it is removed: RBS-5 goes back to
        // unfilled while RBS-1 stays filled for Handy-2, and a drag over the whole area then finds
        // one station.
        click(removeButton);
        assertTrue(textarea.getText().endsWith("Handy-1 removed.\n"));
        assertFalse(removeButton.isEnabled());

        BufferedImage image = paint();
        assertEquals(WHITE, image.getRGB(130, 180));
        assertEquals(YELLOW, image.getRGB(100, 236));
        drag(0, 0, 300, 300);
        assertTrue(textarea.getText().endsWith("There are 1 mobile stations selected.\n"));
    }
}
