/*
 * Groups named int constants, all static and final, with no methods. Most get their value inline
 * at the declaration; three are blank finals that receive theirs once in the static initializer.
 * Nothing here reads or changes them at run time.
 */
package com.drasavo.endcycle;

public final class NotificationViewIds {
  public static final int action_container = 2131034112;
  
  public static final int action_divider = 2131034113;
  
  public static final int action_image = 2131034114;
  
  public static final int action_text = 2131034115;
  
  public static final int actions = 2131034116;
  
  public static final int async = 2131034120;
  
  public static final int blocking = 2131034122;
  
  public static final int chronometer = 2131034127;
  
  public static final int forever = 2131034135;
  
  public static final int icon = 2131034136;
  
  public static final int icon_group = 2131034137;
  
  public static final int info = 2131034139;
  
  public static final int italic = 2131034140;
  
  public static final int line1 = 2131034143;
  
  public static final int line3 = 2131034144;
  
  public static final int normal = 2131034146;
  
  public static final int notification_background = 2131034147;
  
  public static final int notification_main_column = 2131034148;
  
  public static final int notification_main_column_container = 2131034149;
  
  public static final int right_icon = 2131034151;
  
  public static final int right_side = 2131034152;
  
  /**
   * Blank final, set once in the static block below, as are the two fields after it.
   */
  public static final int tag_transition_group;
  
  public static final int tag_unhandled_key_event_manager;
  
  public static final int tag_unhandled_key_listeners;
  
  public static final int text = 2131034158;
  
  public static final int text2 = 2131034159;
  
  public static final int time = 2131034160;
  
  public static final int title = 2131034161;

  static {
    // Because these three are assigned in a static block rather than by an initializer, they are
    // not compile-time constants, so unlike the inline fields they cannot be used as switch case
    // labels.
    tag_transition_group = 2131034155;
    tag_unhandled_key_event_manager = 2131034156;
    tag_unhandled_key_listeners = 2131034157;
  }
}
