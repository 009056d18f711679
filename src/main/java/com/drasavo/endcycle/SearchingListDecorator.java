/*
 * Wraps another list cell renderer to show placeholder text when the list has no items. With an
 * empty list it draws the searching text, with one to three animated dots, while a server search
 * is running, and the empty text otherwise. Non-empty lists are drawn by the wrapped renderer. The
 * other operations go to TileHelper with this decorator, not with the wrapped one.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.online.base.lobbies.ServerFinder;

public class SearchingListDecorator<T> implements RequestQueue<T> {

  public final RequestQueue<T> inner;
  public final String searchingText, emptyText;

  public SearchingListDecorator(RequestQueue<T> inner, String searchingText, String emptyText) {
    this.inner = inner;
    this.searchingText = searchingText;
    this.emptyText = emptyText;
  }

  @Override
  public LabelBuilder submit(RenderContext<T> cell, int index, int age) {
    return TileHelper.submit(this, cell, index, age);
  }

  @Override
  public void retry(RenderContext<T> cell) {
    // The message label is obtained through this decorator's own submit with index -1 and age 0.
    LabelBuilder message = submit(cell, -1, 0);

    // Dot count is stateTime times 6, modulo 3, plus 1, truncated. For example, stateTime 0.4
    // gives 2.4 + 1 = 3.4, so three dots, and the cycle repeats every 0.5 of stateTime.
    if (cell.getList().getObjects().size() == 0) {
      // Animated trailing dots while a server search is running
      if (ServerFinder.isFinding())
        message.draw(searchingText + StringUtils.repeat(".", (int) (ScreenMetrics.stateTime * 6.0 % 3.0 + 1.0)));
      else
        message.draw(emptyText);
    } else {
      // Only a non-empty list reaches the wrapped renderer.
      inner.retry(cell);
    }
  }

  @Override
  public void addListener(RenderContext<T> cell) {
    TileHelper.addListener(this, cell);
  }

  @Override
  public LabelBuilder peek(RenderContext<T> cell) {
    return TileHelper.peek(this, cell);
  }

  @Override
  public void remove2(RenderContext<T> cell) {
    TileHelper.remove2(this, cell);
  }

  @Override
  public void cancel(RenderContext<T> cell) {
    TileHelper.cancel(this, cell);
  }
}
