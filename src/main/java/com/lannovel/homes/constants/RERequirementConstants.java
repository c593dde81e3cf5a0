package com.lannovel.homes.constants;

public class RERequirementConstants {

    /**
     * A single shared instance holds the counter state for the whole process.
     */
    public static RERequirementConstants instance;

    public int count;
    public int limit;
    public boolean disabled;

    /**
     * The first call creates the instance with count 0, limit 3 and counting enabled.
     */
    public static RERequirementConstants getInstance() {
        if (instance == null) {
            synchronized (RERequirementConstants.class) {
                RERequirementConstants constants = new RERequirementConstants();
                constants.count = 0;
                constants.limit = 3;
                constants.disabled = false;
                instance = constants;
            }
        }
        return instance;
    }

    /**
     * Returns true when the counter reaches the limit; the counter is then
     * reset and the limit raised by 4.
     *
     * @return boolean
     */
    public final boolean tick() {
        // With limit 3, the 4th call returns true and raises the limit to 7. The next true comes 8
        // calls later, then 12. When disabled, this always returns false and leaves count
        // unchanged.
        if(!disabled) {
            if (this.count == limit) {
                this.count = 0;
                this.limit += 4;
                return true;
            } else {
                this.count += 1;
            }
        }

        return false;
    }
}
