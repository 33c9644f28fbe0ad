package mirilor.android.bean.about;

import java.util.ArrayList;
import java.util.List;
import mirilor.android.bean.home.ElementMainSlider;

/**
 * The "about" page: its slides, its text blocks and the team.
 */
public class AboutResult {

    private ArrayList<ElementMainSlider> slider;
    private List<Block> blocks;
    private ArrayList<TeamMember> team;

    public ArrayList<ElementMainSlider> getSlider() {
        return slider;
    }

    public List<Block> getBlocks() {
        return blocks;
    }

    public ArrayList<TeamMember> getTeam() {
        return team;
    }
}
