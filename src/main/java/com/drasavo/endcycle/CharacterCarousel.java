/*
 * Draws a clipped strip of battle character sprites that scrolls sideways over an animated
 * background. show initializes the background, collects a set of character IDs (either the
 * unlocked characters or the character of each unlocked campaign), builds one sprite per ID known
 * to BattleEntityRegistry and shuffles them. draw paints the background frames inside the clip,
 * then five sprite slots whose positions advance with ScreenMetrics time. hide disposes the
 * background and resize passes the size on in landscape orientation. Until show has filled the
 * list, draw paints only the background.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Matrix4;
import com.drasavo.endcycle.features.background.Backgrounds;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.features.campaign.CampaignData;
import com.drasavo.endcycle.utils.ID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class CharacterCarousel implements BattleView {
  /**
   * Static scratch matrix shared by every instance; draw uses it to save the batch transform and
   * restore it after the background.
   */
  public static final Matrix4 TRANSFORM = new Matrix4();
  /**
   * Chooses the ID source in show and adds a 0.4 phase offset to the scroll time in draw.
   */
  public final boolean useCharacters;
  public final BackgroundScreen background;
  public List<PatchworkSprite> characters = new ArrayList<>();

  public CharacterCarousel(boolean useCharacters) {
    this(useCharacters, Backgrounds.Stars);
  }

  @Override
  public void resize(float width, float height) {
    this.background.resize(Input.Orientation.Landscape, (int)width, (int)height);
  }

  @Override
  public void hide(BaseScreen transition) {
    this.background.dispose();
  }

  @Override
  public void show(BaseScreen transition) {
    this.background.init(transition);
    this.characters.clear();
    // A set, so a character used by several unlocked campaigns appears only once.
    HashSet ids = new HashSet();
    Iterator iterator;
    if (this.useCharacters) {
      iterator = Globals.getProgress().getUnlockedCharacterIDs().iterator();

      while(iterator.hasNext()) {
        ID id = (ID)iterator.next();
        ids.add(id);
      }
    } else {
      iterator = Globals.getProgress().getUnlockedCampaigns().iterator();

      while(iterator.hasNext()) {
        CampaignData campaign = (CampaignData)iterator.next();
        ids.add(campaign.getCharacter());
      }
    }

    iterator = ids.iterator();

    while(iterator.hasNext()) {
      ID id = (ID)iterator.next();
      // IDs with no registry entry get no sprite.
      BattleEntityData data = BattleEntityRegistry.get(id);
      if (data != null) {
        PatchworkSprite patchwork = Globals.getBattlePatchwork(data, true);
        patchwork.tryTransition(patchwork.getDefaultKey());
        this.characters.add(patchwork);
      }
    }

    // Shuffling makes the order differ each time show runs.
    Collections.shuffle(this.characters);
  }

  @Override
  public void update(float delta) {
    this.background.update(delta);
  }

  public CharacterCarousel(boolean useCharacters, Backgrounds backgrounds) {
    this.useCharacters = useCharacters;
    this.background = new BackgroundScreen(backgrounds.get(), false);
  }

  @Override
  public void draw(DrawBatch batch, float x, float y, float width, float height) {
    batch.beginClip(x, y, width, height);
    TRANSFORM.set(batch.getTransformMatrix());
    // The background is drawn in local coordinates at (x, y), and the saved transform is restored
    // before the characters are drawn at absolute positions.
    batch.setTransform(x, y, batch.getScaleX(), batch.getScaleY());
    this.background.drawFrames(batch, 0.0F, 0.0F, width, height);
    batch.setTransformMatrix(TRANSFORM);
    float spacing;
    // Spacing shrinks as the roster grows: four or more characters give 60, exactly three give 80,
    // and fewer give 100.
    if (this.characters.size() > 3) {
      spacing = 60.0F;
    } else if (this.characters.size() > 2) {
      spacing = 80.0F;
    } else {
      spacing = 100.0F;
    }

    float time = ScreenMetrics.getTime();
    float offset;
    if (this.useCharacters) {
      offset = 0.4F;
    } else {
      offset = 0.0F;
    }

    time += offset;
    // The scroll runs at 30 units per unit of time and wraps within one spacing. For example, time
    // 5 with spacing 100 gives 150 % 100 = 50, so startX sits 50 left of the centre.
    float startX = width * 0.5F + x - time * 30.0F % spacing;
    // adding the size keeps the index non-negative for the characters left of the center
    int start = (int)(time / spacing * 30.0F) + this.characters.size();
    if (this.characters.size() > 0) {
      // There are five slots, two on each side of the centre. With fewer than five characters,
      // sprites repeat through the modulo. For example, 3 characters and start 4 give indices 2,
      // 0, 1, 2, 0.
      for(int i = -2; i <= 2; ++i) {
        List<PatchworkSprite> list = this.characters;
        PatchworkSprite character = list.get((start + i) % this.characters.size());
        float drawX = startX + (float)i * spacing;
        float drawY = y + 0.1F * height;
        character.drawFrame(batch, drawX, drawY, 1.5F, 1.5F, ScreenMetrics.getTime(), 0, -1, null);
      }
    }

    batch.endClip();
  }
}
