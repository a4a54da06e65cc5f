/*
 * Counts ticks down from a fixed total, or from a supplied remaining value; tickTimer subtracts
 * one per call with no floor, so the count can go below zero.
 */
package net.calvetia.recipescramble;

public class BossBarTimer {
    final int totalTicks;
    int ticksLeft;
    public BossBarTimer(int totalTicks){
        this.totalTicks = totalTicks;
        this.ticksLeft = this.totalTicks;
    }
    public BossBarTimer(int totalTicks, int ticksLeft){
        this(totalTicks);
        this.ticksLeft = ticksLeft;
    }

    void tickTimer(){
        ticksLeft--;
    }

    public int getRemainingTime(){
        return ticksLeft;
    }
}
