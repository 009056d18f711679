/*
 * Static palette and skin handles for the menus. Colours made through rgb are always opaque. Every
 * image handle is registered in images as its field is initialised, so a later load pass can give
 * all of them frames. Many names hold equal values, yet each is a separate object, so changing one
 * colour or handle leaves its twins as they were. menuTheme is the only field that is reassigned,
 * through setMenuTheme.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.audio.Songs;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.features.theme.MenuThemes;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.utils.CColor;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu skin: colours of panels, texts and backgrounds, the nine-patch images of panels,
 * boxes and frames, and a few images and songs of single screens.
 * <p>
 * The images are handles whose frames {@link GameColors#load()} sets once the assets are loaded.
 */
public final class Colors {

	/** Every image handle, filled by GameColors.load. */
	public static final List<AnimatedDrawable> images = new ArrayList<>();

	// ---- theme and background colours

	public static final CColor DEFAULT = rgb(0.1f, 0.1f, 0.15f);
	/**
	 * Same components as DEFAULT, but a separate object.
	 */
	public static final CColor MENU = rgb(0.1f, 0.1f, 0.15f);
	public static final CColor CAMPAIGN_BACKGROUND = rgb(0.05f, 0.1f, 0.2f);
	public static final CColor MENU_BACKGROUND = rgb(0.08f, 0.08f, 0.12f);
	public static final CColor BACKGROUND = rgb(0.12f, 0.12f, 0.16f);
	public static final CColor backdrop = rgb(0.05f, 0.05f, 0.08f);
	public static final CColor logo = rgb(1, 1, 1);
	public static final CColor online = rgb(0.1f, 0.2f, 0.3f);
	public static final CColor onslaught = rgb(0.3f, 0.08f, 0.08f);
	public static final CColor battleCycleTheme = rgb(0.15f, 0.1f, 0.25f);
	public static final CColor replaysTheme = rgb(0.1f, 0.2f, 0.15f);

	// ---- panel, box and frame tints

	public static final CColor PANEL_BACKGROUND = rgb(0.2f, 0.2f, 0.25f);
	/**
	 * Equal to PANEL_BACKGROUND. PANEL_TINT, panelColor and panelTint below share another value,
	 * and panelColor is the unselected tint ChoiceItem draws with.
	 */
	public static final CColor MENU_PANEL = rgb(0.2f, 0.2f, 0.25f);
	public static final CColor PANEL_TINT = rgb(0.8f, 0.8f, 0.9f);
	public static final CColor panelColor = rgb(0.8f, 0.8f, 0.9f);
	public static final CColor panelTint = rgb(0.8f, 0.8f, 0.9f);
	/**
	 * boxColor and boxTint hold equal values, as do buttonColor below.
	 */
	public static final CColor boxColor = rgb(0.7f, 0.7f, 0.8f);
	public static final CColor boxTint = rgb(0.7f, 0.7f, 0.8f);
	public static final CColor frameTint = rgb(1, 1, 1);
	public static final CColor borderColor = rgb(0.6f, 0.6f, 0.7f);
	public static final CColor scoreBoxColor = rgb(0.3f, 0.3f, 0.4f);
	public static final CColor headerEnabled = rgb(0.9f, 0.9f, 1);
	public static final CColor headerDisabled = rgb(0.5f, 0.5f, 0.55f);
	public static final CColor noticeColor = rgb(0.9f, 0.8f, 0.3f);
	/**
	 * Built directly with alpha 0.6 instead of through rgb, so these two are translucent black
	 * rather than opaque.
	 */
	public static final CColor overlayColor = new CColor(0, 0, 0, 0.6f);
	public static final CColor overlayTint = new CColor(0, 0, 0, 0.6f);
	public static final CColor shade = rgb(0.5f, 0.5f, 0.6f);
	public static final CColor linkColor = rgb(0.35f, 0.4f, 0.9f);
	/**
	 * Same value as ACCENT and TEXT_ACCENT below.
	 */
	public static final CColor accentColor = rgb(1, 0.5f, 0);
	public static final CColor DEFAULT_TINT = rgb(0.7f, 0.7f, 0.75f);
	public static final CColor SELECTED_TINT = rgb(1, 1, 1);
	public static final CColor DETAILS_TINT = rgb(0.85f, 0.85f, 0.9f);
	public static final CColor BUTTON_TINT = rgb(0.8f, 0.8f, 0.9f);
	public static final CColor buttonColor = rgb(0.7f, 0.7f, 0.8f);
	/**
	 * Same value as the highlight group below.
	 */
	public static final CColor buttonActiveColor = rgb(1, 0.8f, 0.3f);
	public static final CColor SLOT_CHARGING = rgb(0.4f, 0.6f, 1);
	public static final CColor SLOT_CHARGED = rgb(1, 0.85f, 0.2f);
	public static final CColor pingBar = rgb(0.4f, 1, 0.4f);
	public static final CColor cursorTint = rgb(1, 1, 1);
	public static final CColor arrowTint = rgb(1, 0.8f, 0.3f);

	// ---- text and state colours

	public static final CColor WHITE = rgb(1, 1, 1);
	public static final CColor text = rgb(1, 1, 1);
	public static final CColor NORMAL = rgb(1, 1, 1);
	public static final CColor normal = rgb(0.8f, 0.8f, 0.85f);
	public static final CColor normalColor = rgb(0.8f, 0.8f, 0.85f);
	/**
	 * HIGHLIGHT, highlight, SELECTED, selected and selectedColor all hold (1, 0.8, 0.3).
	 * ChoiceItem draws a selected item with highlight.
	 */
	public static final CColor HIGHLIGHT = rgb(1, 0.8f, 0.3f);
	public static final CColor highlight = rgb(1, 0.8f, 0.3f);
	public static final CColor SELECTED = rgb(1, 0.8f, 0.3f);
	public static final CColor selected = rgb(1, 0.8f, 0.3f);
	public static final CColor selectedColor = rgb(1, 0.8f, 0.3f);
	public static final CColor active = rgb(1, 1, 1);
	public static final CColor ACCENT = rgb(1, 0.5f, 0);
	public static final CColor TEXT_ACCENT = rgb(1, 0.5f, 0);
	public static final CColor LABEL_TINT = rgb(0.7f, 0.7f, 0.75f);
	public static final CColor BASE = rgb(0.3f, 0.3f, 0.35f);
	public static final CColor COMPLETED = rgb(0.4f, 1, 0.4f);
	public static final CColor DIMMED = rgb(0.5f, 0.5f, 0.55f);
	/**
	 * DISABLED, disabled and disabledTint hold one grey, and INACTIVE and inactive a darker one.
	 */
	public static final CColor DISABLED = rgb(0.4f, 0.4f, 0.4f);
	public static final CColor disabled = rgb(0.4f, 0.4f, 0.4f);
	public static final CColor disabledTint = rgb(0.4f, 0.4f, 0.4f);
	public static final CColor INACTIVE = rgb(0.3f, 0.3f, 0.3f);
	public static final CColor inactive = rgb(0.3f, 0.3f, 0.3f);
	public static final CColor defaultStyle = rgb(1, 1, 1);
	/**
	 * The only colour made with CColor's no-argument constructor, so its components are whatever
	 * that constructor sets.
	 */
	public static final CColor colorValue = new CColor();

	// ---- nine-patch images

	public static final AnimatedDrawable PANEL = image(Drawables.g9patch);
	public static final AnimatedDrawable panel = image(Drawables.g9patch);
	public static final AnimatedDrawable PANEL_FRAME = image(Drawables.g9patch);
	public static final AnimatedDrawable panelBackground = image(Drawables.g9patch);
	public static final AnimatedDrawable panelDrawable = image(Drawables.g9patch);
	public static final AnimatedDrawable panelDraw = image(Drawables.g9patch);
	public static final AnimatedDrawable titledPanel = image(Drawables.g9patch);
	public static final AnimatedDrawable headerPanel = image(Drawables.g9patch);
	public static final AnimatedDrawable background = image(Drawables.g9patch);
	public static final AnimatedDrawable dimBackground = image(Drawables.g9patch);
	public static final AnimatedDrawable noticeBackground = image(Drawables.g9patch);
	public static final AnimatedDrawable box = image(Drawables.g9patch);
	public static final AnimatedDrawable BOX_FILL = image(Drawables.g9patch);
	public static final AnimatedDrawable boxDrawable = image(Drawables.g9patch);
	public static final AnimatedDrawable FRAME = image(Drawables.g9patch);
	public static final AnimatedDrawable frame = image(Drawables.g9patch);
	public static final AnimatedDrawable borderSkin = image(Drawables.g9patch);
	public static final AnimatedDrawable pixel = image(Drawables.g9patch);
	/**
	 * Three separate handles on the menu button background.
	 */
	public static final AnimatedDrawable buttonBox = image(Drawables.menu_button_bg);
	public static final AnimatedDrawable buttonDrawable = image(Drawables.menu_button_bg);
	public static final AnimatedDrawable attackBackground = image(Drawables.menu_button_bg);

	// ---- single images and songs

	public static final ID titleIcon = Drawables.press_start.getId();
	public static final ID thankYouImage = Drawables._12B3_Logo.getId();
	public static final ID cornerIcon = Drawables.vs_logo.getId();
	public static final ID conModeBadge = Drawables.Sofa_Couch.getId();
	public static final ID helpMusic = Songs.Voxel_Generation.getId();

	/** The menu theme chosen in the settings. */
	public static ID menuTheme = MenuThemes.Default.getId();

	/**
	 * Replaces the theme ID for every later reader of menuTheme; the new ID is not checked.
	 */
	public static void setMenuTheme(ID id) {
		menuTheme = id;
	}

	/**
	 * Alpha is always fixed at 1.
	 */
	public static CColor rgb(float r, float g, float b) {
		return new CColor(r, g, b, 1);
	}

	/**
	 * Creates the handle from the drawable's ID and registers it; its frames are set later by the
	 * load pass.
	 */
	public static AnimatedDrawable image(Drawables drawable) {
		AnimatedDrawable image = new AnimatedDrawable(drawable.getId());
		images.add(image);
		return image;
	}
}
