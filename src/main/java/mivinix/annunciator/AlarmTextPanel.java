package mivinix.annunciator;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The panel of the Alarm window that displays the 
 * alarm text.
 */
public class AlarmTextPanel extends JPanel {
    private JLabel [] alarmTextLabel = new JLabel[2];
    
    public AlarmTextPanel() {
    	super();
    	alarmTextLabel[0] = new JLabel("");
    	alarmTextLabel[1] = new JLabel("");
    	setLayout(new BorderLayout());
    	add(BorderLayout.NORTH, alarmTextLabel[0]);
    	add(BorderLayout.SOUTH, alarmTextLabel[1]);
    	setPreferredSize(new Dimension(getSize().width, 40));
    }
    
    /**
     * Method to set the alarm message for this object
     *
     * @param mess the text of the alarm
     * @throws NullPointerException if the String object
     *         is null.
     */
    public void setText(String mess, int oSize){
    	final int gSize = 180;
    	
    	if (mess.length() > gSize) {
    		// The split point scales with oSize; with oSize 900 the first line holds 180
    		// characters, and it never passes the end of the message.
    		int xSize = Math.min(gSize * oSize / 900, mess.length());
    		alarmTextLabel[0].setText(mess.substring(0,xSize));
    		alarmTextLabel[1].setText(mess.substring(xSize, mess.length()));
    		add(alarmTextLabel[0]);
    		add(alarmTextLabel[1]);
    	} else {
    		alarmTextLabel[0].setText(mess);
    		add(alarmTextLabel[0]);
    	}
    	validate();
        repaint();
    }
}
