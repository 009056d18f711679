/*
 * Computes battle damage from power, level and strength, rounding larger results to a multiple of
 * 5, and offers a console loop that sets power and str and evaluates damage at level 1.
 */
package com.drasavo.endcycle.features.battle.damage;

import com.drasavo.utils.java.Objects;

import java.util.Scanner;

public class DamageCalculator {
    public static int calculateDamage(float power, float level, float str) {
        // Level scales the multiplier by 0.002 per level above a 0.8 base, so level 1 gives 0.802.
        double nlv = 0.8 + (level * 0.01 * 0.2);

        double damage = Math.ceil(nlv * power);

        damage *= str;

        // Below 25 the value is truncated to an int, not rounded.
        if (damage < 25) {
            return (int) damage;
        }

        // Larger damage values are rounded to a multiple of 5
        double sq = Math.round(damage * 0.2f);

        // Example: power 100, level 1, str 1 gives ceil(80.2) = 81, then round(16.2) = 16, so the
        // result is 80.
        return (int) sq * 5;
    }

    public static void main(String[] args) {
        Scanner reader = new Scanner(System.in);

        String command = null;

        int power = 0;
        int str = 0;

        while (!Objects.equals(command, "exit")) {
            System.out.println("Enter a command: ");

            command = reader.nextLine();

            if (Objects.equals(command, "eval")) {
                System.out.println(String.format("If power = %d, user str = %d then the reciever will be hurt by %d", power, str, calculateDamage(power, 1.0f, str)));
            } else if (command.contains("=")) {
                String[] split = command.split("=");

                String key = split[0].trim();
                // A non-integer value makes parseInt throw, which ends the loop and main.
                int value = Integer.parseInt(split[1].trim());

                // Only "power" ignores case; "str" must match exactly, and any other key is
                // ignored.
                if (key.equalsIgnoreCase("power")) {
                    power = value;
                } else if (key.equals("str")) {
                    str = value;
                }
            }
        }

        reader.close();
    }

}
