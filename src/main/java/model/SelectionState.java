package model;

/**
 * What the unit dialog (UnitSelectionDialog) has chosen so far: the rooms' values (a JsonArray)
 * and the chosen one's serverValue, the area typed, the unit picked (a Data) and the unit id of a
 * preset row ("" after a manual choice).
 */
public class SelectionState {
    public Object values;
    public Object serverValue;
    public Object areaValue;
    public Object areaUnit;
    public Object otherValue;
}
