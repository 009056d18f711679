/*
 * A list screen over the VOC library whose cells and detail block hide VOCs the player has not
 * obtained. Each cell shows the VOC card icon, with a new badge when the library marks the VOC
 * new, and its name or "???". Below the list, textBlock shows the selected VOC, again filtered.
 * filterObtained is the single rule both paths use, returning null for unobtained entries.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.player.VocLibrary;

/**
 * List screen of the VOC library; VOCs not yet obtained are hidden.
 */
public class VocabularyList extends ListScreenBase<Voc> {

  public VocCardRenderer textBlock = new VocCardRenderer();

  public VocabularyList(VocLibrary library) {
    super("VOCabulary", library.getLibrary(), library, new VocCellRenderer(library));

    ActorBuilder.wrap(this).resetAll().setY(15f);
    setPadding(5.0f);
  }

  @Override
  public void draw(DrawBatch batch, float parentX, float parentY) {
    super.draw(batch, parentX, parentY);
    // The text block is centred horizontally on the list and placed 52 units below the list's own
    // y.
    textBlock.draw(batch, filterObtained(getVocLibrary(), getSelectedVoc()), parentX + computeX() + (getWidth() - textBlock.getWidth()) * 0.5f, parentY + computeY() - 52);
  }

  @Override
  public void resize(Input.Orientation orientation, int width, int height) {
    if(!ScreenMetrics.isTablet()) {
      setWidth(115f);
      setMarginTop(15f).setMarginBottom(15f);
    } else {
      // On tablets the list fills the screen: a width of 800 with padding 5 gives 800 - 25 - 10 =
      // 765.
      setWidth(width - 25f - getPaddingLeft() * 2);
      setMarginTop(0f).setMarginBottom(35f);
    }

    fitSize(width - 50f, height - 95, false, true);
  }

  public static Voc filterObtained(VocLibrary library, Voc voc) {
    return !library.isObtained(voc) ? null : voc;
  }

  public static class VocCellRenderer implements RequestQueue<Voc> {

    public final VocLibrary library;

    public VocCellRenderer(VocLibrary library) {
      this.library = library;
    }

    @Override
    public void cancel(RenderContext<Voc> listCell) {
      TileHelper.cancel(this, listCell);
    }

    @Override
    public LabelBuilder peek(RenderContext<Voc> listCell) {
      return TileHelper.peek(this, listCell);
    }

    @Override
    public void retry(RenderContext<Voc> listCell) {
      Voc value = resolveVoc(listCell);

      // Unobtained entries come back null from resolveVoc and are labelled "???", so their names
      // stay hidden.
      FontDraw.lookup(listCell.getBatch()).setX(listCell.getX() + 50).setY(listCell.getY() + 5).setFont(Fonts.FONT_WHITED).draw(value == null ? "???" : value.name());
    }

    @Override
    public void addListener(RenderContext<Voc> listCell) {
      Voc voc = resolveVoc(listCell);
      boolean isNew = voc != null && this.library.isNew(voc);
      // Passing -1 as the amount makes drawVoc show the role icon; isNew is checked only for
      // obtained VOCs, so hidden ones get no badge.
      VocRenderer.drawVoc(listCell.getBatch(), voc, isNew, listCell.getX(), listCell.getY(), -1);
    }

    @Override
    public LabelBuilder submit(RenderContext<Voc> listCell, int pointerIndex, int mouseButton) {
      return TileHelper.submit(this, listCell, pointerIndex, mouseButton);
    }

    @Override
    public void remove2(RenderContext<Voc> listCell) {
      TileHelper.remove2(this, listCell);
    }

    public final Voc resolveVoc(RenderContext<Voc> listCell) {
      Voc value = listCell.getItem();
      return VocabularyList.filterObtained(this.library, value);
    }
  }
}
