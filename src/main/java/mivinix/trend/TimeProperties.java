/*
 * Holds a trend's time settings as package-visible fields with no behavior.
 */
package mivinix.trend;

public class TimeProperties
{
    long trendTimePeriod;
    long windowTimePeriod;
    int timeMode;
    int dateMode;
    long startTime;
    long startDate;
}
