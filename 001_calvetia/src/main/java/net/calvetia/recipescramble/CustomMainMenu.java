/*
 * Main menu that adds an extra 200x20 "Official Multiplayer Server" button, placed relative to the
 * screen size, after the standard buttons are built. A click on it builds a ServerData entry and
 * connects through FML. Every other button goes to the standard handler.
 */
package net.calvetia.recipescramble;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.network.ServerStatusResponse;
import net.minecraftforge.fml.client.FMLClientHandler;

public class CustomMainMenu extends GuiMainMenu
{
	GuiButton officialServer;
	
	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();
		
		officialServer = this.func_189646_b(new GuiButton(105, this.field_146294_l / 2 - 100, this.field_146295_m / 4 + 48 - 24, 200, 20, "Official Multiplayer Server"));
	}
	
	@Override
	protected void func_146284_a(GuiButton button) throws IOException
	{
		// Id 105 has to differ from the ids the superclass gives its buttons, or their clicks
		// would also land here.
		if(button.field_146127_k == 105){
			ServerData sd = new ServerData("ScrambleCraft", "hub.server.example", false);
			
			// Connects with a copy made by passing the entry through ServerData's two conversion
			// calls, not with sd itself.
			connectToServer(ServerData.func_78837_a(sd.func_78836_a()));
		}
		else
			super.func_146284_a(button);
	}
	
	private void connectToServer( ServerData server )
    {
        // Prepares FML's server list, attaches an empty status response to the entry, and then
        // opens the connection from this screen.
        FMLClientHandler.instance().setupServerList();
        FMLClientHandler.instance().bindServerListData(server, new ServerStatusResponse());
        FMLClientHandler.instance().connectToServer(this, server);
    }

}
