/*
 * Bundles a program id, a slot show id and a list of integer products, all set in one constructor
 * call.
 */
package mirilor.android.event;

import java.util.ArrayList;

public class GetProgramDetails {

    private String ProgramId;
    private String SlotShowId;
    private ArrayList<Integer> products;

    /**
     * The products list is stored as passed, not copied, so later changes by the caller show
     * through getProducts.
     */
    public GetProgramDetails(String ProgramId,String SlotShowId,ArrayList<Integer> products){
        this.ProgramId = ProgramId;
        this.SlotShowId = SlotShowId;
        this.products = products;
    }

    public String getProgramId(){return ProgramId;}
    public String getSlotShowId(){return SlotShowId;}
    public ArrayList<Integer> getProducts(){return products;}
}
