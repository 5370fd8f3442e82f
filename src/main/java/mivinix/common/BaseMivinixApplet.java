package mivinix.common;

import java.awt.CardLayout;
import java.awt.Container;

import javax.swing.JApplet;
import javax.swing.UIManager;

import mivinix.ui.LogoutPanel;
import mivinix.util.ZMessage;

/**
 * Base applet that switches between named panels with a CardLayout. "PASSIVE" is the logout panel
 * shown when no user is active.
 */
public class BaseMivinixApplet extends JApplet {
    /**
     * The cards that will be used to switch between the active and passive panels
     */
    protected CardLayout cards;


    /**
     * Initialize the main panel with the logout option only.
     **/
    protected void initContentPanel(){
        // If the system look and feel cannot be set, the failure is only logged and the default
        // look is kept.
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception e) {
            ZMessage.debug(this,"Could not set the System Look And Feel");
        }
        // Create the main panel
        LogoutPanel lp = new LogoutPanel(this);

        // Create the cards
        cards = new CardLayout();

        // Add the cards to the panel
        getContentPane().setLayout(cards);
        // Adding the card replaces nothing; calling this again puts another panel under the same
        // name into the content pane.
        getContentPane().add("PASSIVE",lp);

        // Show the first card
        cards.show(getContentPane(), "PASSIVE");
    }

    protected void setCard(String cardName){
        cards.show(getContentPane(),cardName);
    }

    protected void addCard(String name,Container panel){
        getContentPane().add(name, panel);
    }
}
