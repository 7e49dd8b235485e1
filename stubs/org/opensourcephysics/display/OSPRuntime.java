// Stand-in for the display library's runtime settings.
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * Settings of the running program.
 */
public class OSPRuntime {
  /**
   * Sets the Swing look and feel and whether it decorates the windows.
   * @param decorate boolean
   * @param name String the name of an installed look and feel, such as Nimbus, or a class name
   */
  public static void setLookAndFeel(boolean decorate, String name) {
    String className = name;
    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
      if (info.getName().equalsIgnoreCase(name)) className = info.getClassName();
    }
    // Keywords such as SYSTEM match no installed name here, unlike the display library, so they
    // fail.
    try { UIManager.setLookAndFeel(className); }
    catch (Exception exc) { System.err.println("Look and feel " + name + " not set: " + exc); }
    JFrame.setDefaultLookAndFeelDecorated(decorate);
    JDialog.setDefaultLookAndFeelDecorated(decorate);
  }
}
