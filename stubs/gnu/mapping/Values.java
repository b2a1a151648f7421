// Stand-in for Kawa's gnu.mapping.Values (no reachable registry serves the Kawa the frames use):
// Values.empty is the result of a procedure that returns nothing.
package gnu.mapping;

public final class Values {
  public static final Values empty = new Values();

  /**
   * Private in this stub, so empty is the only instance, unlike Kawa's Values, which has public
   * constructors and holds several values.
   */
  private Values() {
  }
}
