/*
 * Tracks a player's battle counters, unlocked content, campaign results, affinity amounts and
 * onslaught and rogue records, and stores them in progress.json. Campaigns, characters,
 * customizations, themes and affinity entries each supply an UnlockCondition per item. isUnlocked
 * tests that condition against the counters, affinity amounts, campaign results and onslaught
 * records. check appends newly met IDs to the matching list. After a load, correctUnlocked and
 * correctAffinities drop IDs whose conditions no longer hold. Most mutating methods call save
 * straight away.
 */
package com.drasavo.endcycle.player.progress;

import com.badlogic.gdx.files.FileHandle;
import com.drasavo.endcycle.AffinityNode;
import com.drasavo.endcycle.AffinityRepository;
import com.drasavo.endcycle.BattleEntityRegistry;
import com.drasavo.endcycle.CampaignRepository;
import com.drasavo.endcycle.Globals;
import com.drasavo.endcycle.GameFiles;
import com.drasavo.endcycle.Identifiable2;
import com.drasavo.endcycle.MenuThemeLookup;
import com.drasavo.endcycle.features.affinity.AffinityEntry;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.features.campaign.CampaignData;
import com.drasavo.endcycle.features.campaign.CampaignDataNode;
import com.drasavo.endcycle.features.theme.MenuTheme;
import com.drasavo.endcycle.player.progress.unlock.CampaignCondition;
import com.drasavo.endcycle.player.progress.unlock.UnlockCondition;
import com.drasavo.endcycle.screens.modes.onslaught.OnslaughtDifficulty;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.utils.java.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * load hands this object to GameFiles.read with the shared Json, so the data fields below are
 * filled in place from progress.json.
 */
public class PlayerProgress {
  /**
   * When set, correctUnlocked keeps unlocked IDs whose conditions are unmet, though it still drops
   * items whose condition is null; correctAffinities ignores it.
   */
  public boolean cheating;
  /**
   * Running totals that report updates; isUnlocked compares them as minimums against each
   * condition's thresholds.
   */
  public int battlesFought, battlesWon, battlesLost, enemiesCrushed, selfCrushed;
  public List<CampaignProgress> campaignProgress = new ArrayList<>();
  public List<AffinityProgress> affinities = new ArrayList<>();
  public List<ID> charactersUnlocked = new ArrayList<>();
  public List<ID> customizationUnlocked = new ArrayList<>();
  public List<ID> campaignsUnlocked = new ArrayList<>();
  public List<ID> themesUnlocked = new ArrayList<>();
  public List<ID> affinityEntries = new ArrayList<>();
  /**
   * IDs enter this list only alongside affinityEntries, and correctAffinities removes them from
   * both; getAffinityEntries uses it for each node's new flag.
   */
  public List<ID> newAffinityEntries = new ArrayList<>();
  public OnslaughtScores onslaughtRecord = new OnslaughtScores();
  public OnslaughtScores onslaughtCoopRecord = new OnslaughtScores();
  /**
   * The rogue records are only exposed through getters; completeOnslaught, isBestScore, isBestWave
   * and isUnlocked use only the two onslaught records.
   */
  public OnslaughtScores rogueRecord = new OnslaughtScores();
  public OnslaughtScores rogueCoopRecord = new OnslaughtScores();

  public void cheat() {
    cheating = true;
    save();
  }

  /**
   * The lists each check returns are discarded and nothing is saved here; load calls this only
   * when no progress file exists.
   */
  public void checkNew() {
    checkNewCampaigns();
    checkNewCharacters();
    checkNewCustomizations();
    checkNewThemes();
    checkNewAffinities();
  }

  /**
   * Returns true if at least one entry was added; entries already present are skipped, so repeated
   * calls add no duplicates.
   */
  public boolean checkNewAffinities() {
    boolean gainedAny = false;

    for (AffinityEntry entry : AffinityRepository.getAffinities()) {
      if (!affinityEntries.contains(entry.getId()) && isUnlocked(entry.getAffinity())) {
        affinityEntries.add(entry.getId());
        newAffinityEntries.add(entry.getId());
        gainedAny = true;
      }
    }

    return gainedAny;
  }

  /**
   * The returned list holds only items unlocked by this call, not ones already in
   * campaignsUnlocked.
   */
  public List<CampaignData> checkNewCampaigns() {
    return check(this::getUnlockCondition, CampaignRepository.getCampaigns(), campaignsUnlocked);
  }

  public List<BattleEntityData> checkNewCharacters() {
    return check(this::getUnlockCondition, BattleEntityRegistry.getAll(), charactersUnlocked);
  }

  public List<BattleEntityData> checkNewCustomizations() {
    return check(this::getCustomUnlockCondition, BattleEntityRegistry.getAll(), customizationUnlocked);
  }

  public List<MenuTheme> checkNewThemes() {
    return check(this::getUnlockCondition, MenuThemeLookup.getThemes(), themesUnlocked);
  }

  /**
   * Scores must line up with the campaign nodes by index; the result is their mean star count,
   * e.g. three nodes scoring 3, 2 and 1 give 2.0. A mismatch or empty list returns -1 and leaves
   * progress untouched.
   */
  public float completeCampaign(CampaignData campaignData, double time, List<MissionScore> scores) {
    if (scores.size() == 0 || campaignData.getNodes().size() != scores.size()) {
      return -1f;
    }

    float stars = 0f;
    for (int i = 0; i < scores.size(); i++) {
      stars += scores.get(i).getStars(campaignData.getNodes().get(i));
    }

    float result = stars / scores.size();
    CampaignProgress progress = getCampaign(campaignData);
    if (progress.getHighestStars() < result) {
      progress.setHighestStars(result);
    }
    // A best time of -1 means none is recorded yet, so the first finish always sets it.
    if (progress.getBestTime() == -1 || time < progress.getBestTime()) {
      progress.setBestTime(time);
    }
    save();
    return result;
  }

  /**
   * route indexes the node list and is also passed to completeMission; the file is saved only when
   * completeMission returns true.
   */
  public boolean completeCampaignNode(CampaignData campaignData, int route, MissionScore score) {
    CampaignProgress campaignProgress = getCampaign(campaignData.getId());
    CampaignDataNode node = campaignData.getNodes().get(route);
    if (campaignProgress.completeMission(node, route, score)) {
      save();
      return true;
    }
    return false;
  }

  /**
   * Both updates run because the array initializer evaluates each element; the result is {score
   * improved, wave improved}. Nothing is saved here.
   */
  public boolean[] completeOnslaught(OnslaughtDifficulty difficulty, boolean coop, int score, int wave) {
    OnslaughtScores r = coop ? onslaughtCoopRecord : onslaughtRecord;
    return new boolean[]{r.updateScore(difficulty, score), r.updateWave(difficulty, wave)};
  }

  public List<AffinityProgress> getAffinities() {
    return affinities;
  }

  /**
   * On first lookup a new record is created and appended, so even read-only condition checks can
   * grow affinities.
   */
  public AffinityProgress getAffinity(ID character) {
    AffinityProgress prog = ID.findObject(affinities, character);
    if (prog == null) {
      prog = new AffinityProgress();
      prog.setCharacter(character);
      affinities.add(prog);
    }
    return prog;
  }

  /**
   * Builds a forest of affinity nodes with unlocked and new flags, returning only root trees that
   * are not complete.
   */
  public List<AffinityNode> getAffinityEntries() {
    List<AffinityNode> list = new ArrayList<>();

    Map<ID, AffinityNode> map = new HashMap<>();

    for (AffinityEntry e : AffinityRepository.getAffinities()) {
      AffinityNode node = new AffinityNode(e, affinityEntries.contains(e.getId()), newAffinityEntries.contains(e.getId()));
      list.add(node);
      map.put(e.getId(), node);
    }

    // Attach each entry to its parent; only root entries stay in the list
    for (int i = list.size() - 1; i >= 0; i--) {
      // Walking from the end lets remove(i) drop the current element without shifting ones still
      // to visit; an entry whose parent ID is not in the map stays a root.
      AffinityNode child = list.get(i);
      AffinityNode parent = map.get(child.entry.getParent());

      if (parent != null) {
        parent.addChild(child);
        list.remove(i);
      }
    }

    for (int i = list.size() - 1; i >= 0; i--) {
      if (list.get(i).isComplete()) {
        list.remove(i);
      }
    }

    return list;
  }

  public List<ID> getAffinityEntryIDs() {
    return affinityEntries;
  }

  /**
   * Like the ID overload, this creates and stores an empty record if none exists.
   */
  public CampaignProgress getCampaign(CampaignData campaign) {
    return getCampaign(campaign.getId());
  }

  public MissionScore getCampaignNodeScore(CampaignData campaignData, int route) {
    return getCampaign(campaignData).getHighScore(route);
  }

  public List<ID> getNewAffinityEntries() {
    return newAffinityEntries;
  }

  public OnslaughtScores getOnslaughtCoopRecord() {
    return onslaughtCoopRecord;
  }

  public OnslaughtScores getOnslaughtRecord() {
    return onslaughtRecord;
  }

  public OnslaughtScores getRogueCoopRecord() {
    return rogueCoopRecord;
  }

  public OnslaughtScores getRogueRecord() {
    return rogueRecord;
  }

  /**
   * A hidden theme yields null, which check skips and correctUnlocked treats as grounds for
   * removal.
   */
  public UnlockCondition getUnlockCondition(MenuTheme theme) {
    return theme.isVisible() ? theme.getUnlockCondition() : null;
  }

  public List<ID> getUnlockedCampaignIDs() {
    return campaignsUnlocked;
  }

  /**
   * The result follows repository order, not the order in which campaigns were unlocked.
   */
  public List<CampaignData> getUnlockedCampaigns() {
    List<CampaignData> list = new ArrayList<>();

    for (CampaignData c : CampaignRepository.getCampaigns()) {
      if (isCampaignUnlocked(c.getId())) {
        list.add(c);
      }
    }

    return list;
  }

  public List<ID> getUnlockedCharacterIDs() {
    return charactersUnlocked;
  }

  public List<BattleEntityData> getUnlockedCharacters() {
    List<BattleEntityData> list = new ArrayList<>();

    for (BattleEntityData e : BattleEntityRegistry.getAll()) {
      if (isCharacterUnlocked(e.getId())) {
        list.add(e);
      }
    }

    return list;
  }

  public List<ID> getUnlockedCustomizations() {
    return customizationUnlocked;
  }

  public List<ID> getUnlockedThemeIDs() {
    return themesUnlocked;
  }

  public List<MenuTheme> getUnlockedThemes() {
    List<MenuTheme> list = new ArrayList<>();

    for (MenuTheme t : MenuThemeLookup.getThemes()) {
      if (isThemeUnlocked(t.getId())) {
        list.add(t);
      }
    }

    return list;
  }

  public void increaseAffinity(ID character, float amount) {
    AffinityProgress affinity = getAffinity(character);
    affinity.increase(amount);
    save();
  }

  public boolean isAffinityEntryUnlocked(ID id) {
    return affinityEntries.contains(id);
  }

  public boolean isBestScore(OnslaughtDifficulty difficulty, boolean coop, int score) {
    return (coop ? onslaughtCoopRecord : onslaughtRecord).isBestScore(difficulty, score);
  }

  public boolean isBestWave(OnslaughtDifficulty difficulty, boolean coop, int wave) {
    return (coop ? onslaughtCoopRecord : onslaughtRecord).isBestWave(difficulty, wave);
  }

  public boolean isCampaignUnlocked(ID id) {
    return campaignsUnlocked.contains(id);
  }

  public boolean isCharacterCustomizationUnlocked(ID id) {
    return customizationUnlocked.contains(id);
  }

  public boolean isCharacterUnlocked(ID id) {
    return charactersUnlocked.contains(id);
  }

  public boolean isCheating() {
    return cheating;
  }

  public boolean isThemeUnlocked(ID id) {
    return themesUnlocked.contains(id);
  }

  /**
   * Every requirement must hold. getCampaign here creates a progress record for any campaign a
   * condition names.
   */
  public boolean isUnlocked(UnlockCondition cond) {
    if (battlesFought < cond.getBattlesFought()) {
      return false;
    }
    if (battlesLost < cond.getBattlesLost()) {
      return false;
    }
    if (battlesWon < cond.getBattlesWon()) {
      return false;
    }
    if (enemiesCrushed < cond.getEnemiesCrushed()) {
      return false;
    }
    if (selfCrushed < cond.getSelfCrushed()) {
      return false;
    }
    for (AffinityProgress af : cond.getAffinities()) {
      if (!isUnlocked(af)) {
        return false;
      }
    }
    for (CampaignCondition cmp : cond.getCampaigns()) {
      CampaignProgress cmpProgress = getCampaign(cmp.getCampaign());
      // A non-positive time means no time limit. A best time of -1 is never greater than a
      // positive limit, so an unfinished campaign passes this test and is caught by the done or
      // perfect test below.
      if (cmp.getTime() > 0 && cmpProgress.getBestTime() > cmp.getTime()) {
        return false;
      }
      if (cmp.isPerfect() ? !cmpProgress.isPerfect() : !cmpProgress.isDone()) {
        return false;
      }
    }
    // The onslaught requirement is met by either the solo or the coop record.
    if (!onslaughtRecord.completes(cond.getOnslaughtScore()) && !onslaughtCoopRecord.completes(cond.getOnslaughtScore())) {
      return false;
    }
    return true;
  }

  /**
   * Stored lists are read first and then rechecked against current content; any removals are not
   * saved here.
   */
  public void load() {
    FileHandle file = GameFiles.getFile("progress.json");
    if (file.exists()) {
      GameFiles.read(file, Globals.getJson(), this);
      correctUnlocked(BattleEntityRegistry::get, this::getCustomUnlockCondition, customizationUnlocked);
      correctUnlocked(BattleEntityRegistry::get, this::getUnlockCondition, charactersUnlocked);
      correctUnlocked(CampaignRepository::findCampaign, this::getUnlockCondition, campaignsUnlocked);
      correctUnlocked(MenuThemeLookup::getTheme, this::getUnlockCondition, themesUnlocked);
      correctAffinities();
    } else {
      checkNew();
    }
  }

  /**
   * A report that is neither won nor lost only raises battlesFought.
   */
  public void report(BattleReport report) {
    battlesFought++;
    if (report.isWon()) {
      battlesWon++;
    } else if (report.isLost()) {
      battlesLost++;
    }
    enemiesCrushed += report.getEnemiesCrushed();
    selfCrushed += report.getSelfCrushed();
    save();
  }

  public void save() {
    GameFiles.write(
            GameFiles.getFile("progress.json"),
            this,
            Globals.getJson()
    );
  }

  /**
   * Items with a null condition or an ID already in to are skipped, so to never gains duplicates
   * from here; to is changed in place.
   */
  private <E extends Identifiable2> List<E> check(Function<E, UnlockCondition> conditionFn, List<E> from, List<ID> to) {
    List<E> list = new ArrayList<>();
    for (E data : from) {
      UnlockCondition cond = conditionFn.apply(data);
      if (cond != null && !to.contains(data.getId()) && isUnlocked(cond)) {
        to.add(data.getId());
        list.add(data);
      }
    }
    return list;
  }

  /**
   * Entries absent from the repository stay in affinityEntries untouched.
   */
  private void correctAffinities() {
    for (AffinityEntry e : AffinityRepository.getAffinities()) {
      if (affinityEntries.contains(e.getId())) {
        if (!isUnlocked(e.getAffinity())) {
          affinityEntries.remove(e.getId());
          newAffinityEntries.remove(e.getId());
        }
      }
    }
  }

  /**
   * Walking from the end keeps indices valid while removing. IDs the lookup cannot resolve are
   * kept; a null condition removes the ID even when cheating.
   */
  private <T> void correctUnlocked(Function<ID, T> lookupFn, Function<T, UnlockCondition> conditionFn, List<ID> unlocked) {
    for (int i = unlocked.size() - 1; i >= 0; i--) {
      T data = lookupFn.apply(unlocked.get(i));
      if (data != null) {
        UnlockCondition cond = conditionFn.apply(data);

        if (cond == null) {
          unlocked.remove(i);
        } else if (!cheating && !isUnlocked(cond)) {
          unlocked.remove(i);
        }
      }
    }
  }

  /**
   * Missing records are created with the given ID and appended, so the result is never null.
   */
  public CampaignProgress getCampaign(ID id) {
    CampaignProgress prog = ID.findObject(campaignProgress, id);
    if (prog == null) {
      prog = new CampaignProgress();
      prog.setId(id);
      campaignProgress.add(prog);
    }
    return prog;
  }

  /**
   * Customization needs the character to be both visible and customizable; otherwise the null
   * result blocks or removes the unlock.
   */
  private UnlockCondition getCustomUnlockCondition(BattleEntityData data) {
    return data.isVisible() && data.isCustomizable() ? data.getCustomizationUnlockCondition() : null;
  }

  /**
   * Java picks among the getUnlockCondition overloads from the element type where each is used as
   * a method reference in check and correctUnlocked.
   */
  public UnlockCondition getUnlockCondition(CampaignData data) {
    return data.isAvailable() ? data.getUnlockCondition() : null;
  }

  private UnlockCondition getUnlockCondition(BattleEntityData data) {
    return data.isVisible() ? data.getUnlockCondition() : null;
  }

  /**
   * Compares the player's current amount for that character against the required amount; the
   * lookup may create a new record.
   */
  private boolean isUnlocked(AffinityProgress a) {
    return getAffinity(a.getCharacter()).getAmount() >= a.getAmount();
  }
}
