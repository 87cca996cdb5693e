/*
 * Final class with no members; it holds and does nothing.
 */
package tc.wo.mbseo.minecraftskin;

public final class AnalyticsTrackers {
}
