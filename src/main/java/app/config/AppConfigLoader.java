/*
 * Supplies a shared ConfigLoader whose load call returns whatever the ConfigSource held by the
 * service locator reads.
 */
package app.config;

import java.util.List;

import app.ebook.binding.BindingDefaults;
import app.ebook.binding.ConfigLoader;
import app.service.ConfigSource;
import app.service.ServiceLocator;

public final class AppConfigLoader
  implements ConfigLoader
{

  public static final int[] themeAttrIds = new int[] {
      16843036,	16843156,	16843157,
      16843158,	16843532,	16843533
  };
  public static final int[] widgetAttrIds = new int[] {
      16842960,	16843161
  };
  public static final int[] dialogAttrIds = new int[] {
      16843161,	16843849,
      16843850,	16843851
  };
  /**
   * The class has no instance fields, so one shared object serves every caller.
   */
  public static final ConfigLoader instance = new AppConfigLoader();
  
  @Override
  public Object load() {
    List defaults = BindingDefaults.defaults;
    // The locator's result is cast to ConfigSource, so any other registered type fails with
    // ClassCastException at this call.
    return ((ConfigSource) ServiceLocator.instance.get()).read();
  }
}
