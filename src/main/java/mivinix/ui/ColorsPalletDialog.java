/*
 * Wraps a SimpleColorPallet, built for the calling button, in a modal dialog. The apply button and
 * closing the window both only hide the dialog, without disposing it, so the same instance can be
 * shown again and getColor read after the modal call returns.
 */
package mivinix.ui;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * <H4>Overview:<H4>
 * This class is capsulation of SimpleColorPallet class, it adds abilaty
 * to create Dialog with pallet.
 */
public class ColorsPalletDialog extends Dialog
{
    SimpleColorPallet pallet;

    public ColorsPalletDialog(Frame parent, Button caller)
    {
        super(parent,"Make Your Color",true);
        pallet = new SimpleColorPallet(caller);
        add("Center",pallet);
        pack();


        // Hiding ends the modal wait of the caller that showed the dialog.
        pallet.getApplyButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                setVisible(false);
            }
        });

        addWindowListener(new WindowControl(this));
    }

    public Color getColor()
    {
        return pallet.getColor();
    }

    public void setColor(Color color)
    {
        pallet.setColor(color);
    }

        public static class WindowControl extends WindowAdapter
        {
            private final ColorsPalletDialog dialog;

            public WindowControl(ColorsPalletDialog dialog)
            {
                this.dialog = dialog;
            }

            public void windowClosing(WindowEvent evt)
            {
                dialog.setVisible(false);
            }

            public void windowActivated(WindowEvent evt)
            {
                super.windowActivated(evt);
                // Makes the pallet visible again each time the dialog is activated.
                dialog.pallet.setVisible(true);
            }
        }
}
