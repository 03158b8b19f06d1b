package com.belreNex.pcgui.view.config;

import com.belreNex.metalight.MetaLightNE;
import com.belreNex.pcgui.view.ConfigView;

/**
 * The view over the NE's VLAN set.
 */
public class VLANView extends ConfigView {

    public VLANView(MetaLightNE ne) {
        super(ne, ne.getVLANSet());
    }
}
