package tfl.com.sonalika.location;

/**
 * The address GPSTracker.getAddress finds for a position, as one joined line.
 */
public class LocationAddress {
    private final String joinAddress;

    public LocationAddress(String joinAddress) {
        this.joinAddress = joinAddress;
    }

    public String getJoinAddress() {
        return joinAddress;
    }
}
