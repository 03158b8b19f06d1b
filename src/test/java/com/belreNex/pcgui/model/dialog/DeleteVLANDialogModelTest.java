package com.belreNex.pcgui.model.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.actelis.metalight.IVLAN;
import com.actelis.mlenum.CAid;
import com.belreNex.TestSupport;
import com.belreNex.metalight.MetaLightNE;
import com.belreNex.mlenum.NodeConfig;
import com.belreNex.pcgui.GlobalResources;
import com.belreNex.pcgui.view.config.VLANView;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.NEStandIn;

/** Deleting VLANs chosen in the VLAN view, and the delete dialog's checks. */
public class DeleteVLANDialogModelTest {

	private NEStandIn standIn;
	private MetaLightNE ne;

	@Before
	public void connect() {
		standIn = TestSupport.startStandIn(
				"USER \"admin:PASSWORD=admin,PRIV=RW\"",
				"SYS \"SYS:TID=NE1,NODECONFIG=CO\"",
				"ACL \"ACL:ENABLED=N\"",
				"VLAN \"VLAN-10:PORTS=ETH-1\"",
				"VLAN \"VLAN-20:PORTS=ETH-1&ETH-2\"",
				"VLAN \"VLAN-30:PORTS=ETH-2\"",
				"ETH \"ETH-1:MIRROR=NONE\"",
				"ETH \"ETH-2:MIRROR=DST\"",
				"L2CP-MAC \"01-80-C2-00-00-0E\"",
				"L2CP-PORT \"ETH-2:MAC=01-80-C2-00-00-0E,VID=30\"",
				"CFM-MA \"MA-1-1:VLANS=10&11\"",
				"DENY DLT-VLAN VLAN-30 SNVS Vlan is used for Mac L2CP tunnel",
				"DENY DLT-VLAN ALL SNVS L2CP VLAN cannot be deleted");
		ne = TestSupport.connect(standIn, "admin", "admin");
	}

	@After
	public void stopStandIn() {
		standIn.stop();
	}

	/** The model as the delete dialog gets it: initialised from the VLAN view with vid selected. */
	private DeleteVLANDialogModel select(int vid) {
		VLANView view = new VLANView(ne);
		view.getList().setSelectedValue(ne.getVLANSet().getVLAN(vid), false);
		DeleteVLANDialogModel model = new DeleteVLANDialogModel();
		model.initFromView(view);
		return model;
	}

	private void assertSetMatchesNE(Integer... vids) throws Exception {
		TestSupport.settle(ne);
		assertEquals(vids.length, standIn.getRecords("VLAN").size());
		// Keys are sorted ascending, so callers list the expected ids in ascending order.
		assertEquals(Arrays.asList(vids), ne.getVLANSet().getEntityMap().keySet().stream().sorted().toList());
	}

	/** VLAN 10 is deleted; VLAN 30, used for an L2CP tunnel, is refused with its message. */
	@Test
	public void deletesOneVLAN() throws Exception {
		assertTrue(select(10).performEdit());
		assertSetMatchesNE(20, 30);
		// The refusal opens a message dialog with the localised L2CP text, and VLAN 30 stays.
		select(30).performEdit();
		assertEquals(GlobalResources.getLocalString("DeleteVLANDialogContent.ErrMsg.VlanUsedForL2CPWitoutMac"), TestSupport.answerDialog(null));
		assertSetMatchesNE(20, 30);
	}

	/** The NE deletes VLANs 10 and 20 and refuses 30; the message names it and the set is re-read. */
	@Test
	public void deletesARangeExceptTheL2CPVLAN() throws Exception {
		DeleteVLANDialogModel model = select(10);
		model.setIsRange(true);
		// The range runs from the selected VLAN 10 up to 30.
		model.setEndVID(30);
		model.performEdit();
		// The message names VLAN-30, and only that VLAN is left on both the NE and the client.
		assertTrue(TestSupport.answerDialog(null).contains("VLAN-30"));
		assertSetMatchesNE(30);
	}

	/** A range refused for another reason: the NE's text is shown and the set is re-read. */
	@Test
	public void showsARangeRefusedForAnotherReason() throws Exception {
		standIn.stop();
		standIn = TestSupport.startStandIn("USER \"admin:PASSWORD=admin,PRIV=RW\"", "SYS \"SYS:TID=NE1,NODECONFIG=CO\"",
				"ACL \"ACL:ENABLED=N\"", "VLAN \"VLAN-10\"", "VLAN \"VLAN-20\"", "DENY DLT-VLAN VLAN-20 SNVS Vlan has members");
		ne = TestSupport.connect(standIn, "admin", "admin");
		DeleteVLANDialogModel model = select(10);
		model.setIsRange(true);
		model.setEndVID(20);
		model.performEdit();
		assertTrue(TestSupport.answerDialog(null).contains("Vlan has members"));
		assertSetMatchesNE(20);
	}

	@Test
	public void deleteAllRefusedForL2CP() throws Exception {
		DeleteVLANDialogModel model = select(10);
		model.setDeleteAll(true);
		model.performEdit();
		assertEquals(GlobalResources.getLocalString("DeleteVLANDialogContent.ErrMsg.DeleteAllVlans"), TestSupport.answerDialog(null));
		// Nothing is deleted when delete-all is refused.
		assertSetMatchesNE(10, 20, 30);
	}

	@Test
	public void dialogChecks() {
		DeleteVLANDialogModel model = select(20);
		// VLAN 30 is the VID of ETH-2's L2CP entry, so a non-null result is expected; VLAN 20 has
		// none.
		assertNotNull(model.isVlanUsedForL2CP(30));
		assertNull(model.isVlanUsedForL2CP(20));
		// The array has a null slot, which the check passes over without failing.
		IVLAN[] vlans = { null, ne.getVLANSet().getVLAN(20) };
		assertTrue(model.isVlanUsedForIGMP(vlans, 20));
		assertFalse(model.isVlanUsedForIGMP(vlans, 10));
		// ETH-2 is a mirror destination and a member of VLAN 20; VLAN 10 has only ETH-1.
		assertEquals(new CAid("ETH-2"), model.isAssignedAsDstMirrorPort(20));
		assertNull(model.isAssignedAsDstMirrorPort(10));
		// MA-1-1 lists VLANs 10 and 11.
		assertTrue(model.isMAContainsVLAN(10));
		assertFalse(model.isMAContainsVLAN(20));
		assertFalse(model.canBeSkipped());
		model.setDeleteAll(true);
		assertTrue(model.canBeSkipped());
		// The node is CO, so its peer is RT.
		assertEquals(NodeConfig.RT, model.getPeerNodeConfig());
		// The parameters are the selected VID, the node config and the TID.
		assertArrayEquals(new Object[] { 20, NodeConfig.CO, "NE1" }, model.getTitleParams());
	}
}
