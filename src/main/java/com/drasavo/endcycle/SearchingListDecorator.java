package com.drasavo.endcycle;

import com.drasavo.endcycle.features.online.base.lobbies.ServerFinder;

public class SearchingListDecorator<T> implements ListRenderer<T> {

  public final ListRenderer<T> inner;
  public final String searchingText, emptyText;

  public SearchingListDecorator(ListRenderer<T> inner, String searchingText, String emptyText) {
    this.inner = inner;
    this.searchingText = searchingText;
    this.emptyText = emptyText;
  }

  @Override
  public LabelBuilder submit(ListCell<T> cell, int index, int age) {
    return ListRendererDefaults.submit(this, cell, index, age);
  }

  @Override
  public void retry(ListCell<T> cell) {
    LabelBuilder message = submit(cell, -1, 0);

    // Only an empty list is replaced with a message; otherwise the inner renderer draws. The dot
    // count cycles 1 to 3, one step every 1/6s. Example: elapsed 0.2 gives 1.2 + 1, so 2 dots.
    if (cell.getList().getObjects().size() == 0) {
      // Animated trailing dots while a server search is running
      if (ServerFinder.isFinding())
        message.draw(searchingText + StringHelper.repeat(".", (int) (ScreenMetrics.elapsed * 6.0 % 3.0 + 1.0)));
      else
        message.draw(emptyText);
    } else {
      inner.retry(cell);
    }
  }

  @Override
  public void prepare(ListCell<T> cell) {
    ListRendererDefaults.prepare(this, cell);
  }

  @Override
  public LabelBuilder createLabel(ListCell<T> cell) {
    return ListRendererDefaults.createLabel(this, cell);
  }

  @Override
  public void finish(ListCell<T> cell) {
    ListRendererDefaults.finish(this, cell);
  }

  @Override
  public void reset(ListCell<T> cell) {
    ListRendererDefaults.reset(this, cell);
  }
}
