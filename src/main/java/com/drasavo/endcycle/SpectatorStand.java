/*
 * Draws spectator stands with chairs on both sides of the screen and seats online players in them.
 * The constructor builds 18 seat positions and a pool of free seats; addPlayer takes a random free
 * seat, removeSeat returns it, and syncPlayers reconciles the tracked players with a given list.
 * update drops tracks whose own update returns false, which is the only path that frees seats.
 * draw calls drawSeats twice, once normally for the first three seat groups and once mirrored
 * across the screen width for the other three.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.features.online.base.servers.PlayerID;
import com.drasavo.endcycle.utils.objects.Point;
import com.drasavo.utils.java.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpectatorStand implements ScreenElement
{
	public static final int COLUMNS = 5;
	public static final int ROWS = 3;
	public Drawable standFrontDrawable;
	public Drawable chairDrawable;
	public Drawable standBackDrawable;
	public BattleScreen game;
	public final List<PlayerTrack> seats = new ArrayList<PlayerTrack>();
	public boolean spectators;
	public Vector2[][] seatPositions;
	public PlayerTrack[][] seatOccupants;
	public List<Point> freeSeats;
	public Map<PlayerID, Point> seatByPlayer;

	public SpectatorStand()
	{
		this.spectators = GameSettings.getInstance().isSpectators();
		// First index 0 to 5 is the seat group, second index the seat within it; slots with no
		// position stay null and are skipped in drawing.
		this.seatPositions = new Vector2[6][5];
		this.seatOccupants = new PlayerTrack[6][5];
		this.freeSeats = new ArrayList<Point>();
		this.seatByPlayer = new HashMap<PlayerID, Point>();

		// Group g gets (g % 3) * 2 + 1 seats, so groups 0 to 5 hold 1, 3, 5, 1, 3, 5: 18 seats in
		// total.
		for(int column = 5; column >= 0; --column)
		{
			int row = column % 3;

			for(int action = row * 2; action >= 0; --action)
			{
				float localY = (float)(action * 16) - 5.0F;
				// Example: group 4 gives g % 3 = 1, and seat 2 has localY = 32 - 5 = 27, so the
				// position is (30 - 15 - 27, 27 - 4) = (-12, 23); higher seats sit further left
				// and higher.
				this.seatPositions[column][action] = new Vector2((float)(row * 30) + -15.0F - localY, localY - 4.0F);
				this.freeSeats.add(new Point(column, action));
			}
		}
	}

	public void setSpectators(boolean spectators)
	{
		this.spectators = spectators;
	}

	public final PlayerTrack findSeat(PlayerID playerID)
	{
		// Linear search by player; null when that player has no track.
		for(int index = 0; index < this.seats.size(); ++index)
		{
			PlayerTrack track = this.seats.get(index);
			if(Objects.equals(track.getPlayer(), playerID))
			{
				return track;
			}
		}

		return null;
	}

	@Override
	public void draw(DrawBatch batch, float x, float y)
	{
		this.drawSeats(batch, x, y, false);
		this.drawSeats(batch, x, y, true);
	}

	@Override
	public void init(BaseScreen screen)
	{
		this.game = (BattleScreen)screen;
		this.chairDrawable = Drawables.Online_Chair.get();
		this.standBackDrawable = Drawables.Spectator_Stand_BG.get();
		this.standFrontDrawable = Drawables.Spectator_Stand_FG.get();
	}

	@Override
	public boolean isHidden()
	{
		// Hidden when spectators are off, or while a battle with data is running.
		return !this.spectators || this.game.getBattleData() != null && this.game.isRunning();
	}

	@Override
	public final void update(float delta)
	{
		// Runs backwards, so removing at index does not skip the next track.
		for(int index = this.seats.size() - 1; index >= 0; --index)
		{
			PlayerTrack track = this.seats.get(index);
			if(!track.update(delta))
			{
				this.removeSeat(index);
			}
		}
	}

	public void addPlayer(PlayerID playerID)
	{
		PlayerTrack track = new PlayerTrack(playerID);
		this.seats.add(track);
		// With no free seat the track is still tracked but has no seat, so it is never drawn.
		if(this.freeSeats.size() > 0)
		{
			int random = RandomUtils.randomIndex(this.freeSeats);
			Point point = this.freeSeats.remove(random);
			this.seatOccupants[point.x][point.y] = track;
			this.seatByPlayer.put(playerID, point);
		}
	}

	public void removeSeat(int index)
	{
		PlayerTrack track = this.seats.remove(index);
		Point point = this.seatByPlayer.remove(track.getPlayer());
		// A track that never got a seat has no mapping, so nothing goes back to the pool.
		if(point != null)
		{
			this.seatOccupants[point.x][point.y] = null;
			this.freeSeats.add(point);
		}
	}

	public final void syncPlayers(List<PlayerID> players)
	{
		int index;
		PlayerTrack track;
		int found;
		// Works on a copy, so removing matched players never touches the caller's list.
		players = new ArrayList<PlayerID>(players);
		for(index = this.seats.size() - 1; index >= 0; --index)
		{
			track = this.seats.get(index);
			// Each matched track consumes one occurrence, so players left in the copy afterwards
			// are new and get added; unmatched tracks are only deactivated here and leave when
			// their update returns false.
			found = players.indexOf(track.getPlayer());
			if(found == -1)
			{
				track.deactivate();
			} else
			{
				players.remove(found);
			}
		}

		index = 0;

		for(found = players.size(); index < found; ++index)
		{
			PlayerID playerID = players.get(index);
			this.addPlayer(playerID);
		}

	}

	public void drawSeats(DrawBatch batch, float baseX, float baseY, boolean flipHorizontally)
	{
		// Landscape shifts the stand 25 left; portrait moves it 55 up. In the mirrored pass x
		// becomes width minus that base, for example width + 25 in landscape.
		float seatBaseX = ScreenUtils.isPortrait() ? 0.0F : -25.0F;
		float seatBaseY = ScreenUtils.isPortrait() ? 55.0F : 0.0F;
		if(flipHorizontally)
		{
			seatBaseX = ScreenUtils.getWidth() - seatBaseX;
		}

        float flip = flipHorizontally ? -1.0F : 1.0F;
        // The stand centre is 100 in from the base in the drawing direction; the back is drawn
        // before the seats and the front after them, so the seats come between.
        float standX = seatBaseX + 100.0F * flip;
        FontDraw.lookup(batch).setPosition(standX, seatBaseY).align(1, -1).setScaleX(flip).render(this.standBackDrawable);

		for(int col = 4; col >= 0; --col)
		{
			// The mirrored pass draws groups 5 to 3 and the normal pass groups 2 to 0, so each
			// seat is drawn once.
			if(flipHorizontally)
			{
				for(int row = 5; row >= 3; --row)
				{
					this.drawSeat(batch, seatBaseX, seatBaseY, flip, row, col);
				}
			} else
			{
				for(int row = 2; row >= 0; --row)
				{
					this.drawSeat(batch, seatBaseX, seatBaseY, flip, row, col);
				}
			}
		}

        FontDraw.lookup(batch).setPosition(standX, seatBaseY + 1.0F).alignX(1).setScaleX(flip).render(this.standFrontDrawable);
	}

    public final void drawSeat(DrawBatch batch2, float offsetX, float offsetY, float directionX, int row, int col) {
        float x;
        PlayerTrack track = this.seatOccupants[row][col];
        Vector2 occupant = this.seatPositions[row][col];
        // Skips slots that were never given a position by the constructor.
        if (occupant != null) {
            // A negative direction mirrors the seat offset and chair half-width around the base x.
            x = offsetX + (occupant.x + this.chairDrawable.getWidth() * 0.5f) * directionX;
            float y = offsetY + occupant.y;
            if (track != null) {
                track.draw4(batch2, x, y);
            }
            // The chair is drawn after the occupant, so it comes later in draw order.
            FontDraw.lookup(batch2).setPosition(x, y).setIndex(0).setScaleX(directionX).render(this.chairDrawable);
        }
    }

	@Override
	public void dispose()
	{
		NotificationHooks.dispose(this);
	}

	@Override
	public float getComparisonKey()
	{
		return NotificationHooks.getComparisonKey(this);
	}

	@Override
	public byte getLayer()
	{
		// Fixed layer 8 for this element.
		return 8;
	}

	@Override
	public String getName()
	{
		return NotificationHooks.getName(this);
	}

	@Override
	public void hide(BaseScreen screen)
	{
		NotificationHooks.hide(this, screen);
	}

	@Override
	public boolean remove()
	{
		return NotificationHooks.isPersistent(this);
	}

	@Override
	public void resize(Input.Orientation orientation, int width, int height)
	{
		NotificationHooks.resize(this, orientation, width, height);
	}

	@Override
	public void show(BaseScreen screen)
	{
		NotificationHooks.show(this, screen);
	}

}
