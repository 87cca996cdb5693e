/*
 * Registry of models by name: get asks the parent registry first and, on a miss, creates the model
 * and registers it. Each known name therefore maps to one shared instance that is built lazily.
 */
package tc.wo.mbseo.minecraftskin.models;

import tc.wo.mbseo.minecraftskin.models.bases.MSHttpModel;
import tc.wo.mbseo.dordalio.models.BaseModel;
import tc.wo.mbseo.dordalio.models.ModelManager;

public class MSModelManager extends ModelManager {

	private static MSModelManager instance = null;

	public static MSModelManager getInstance() {
		if (instance == null) {
			instance = new MSModelManager();
		}
		return instance;
	}

	protected MSModelManager() {

	}

	public static BaseModel get(String name) {
		return getInstance().getModel(name);
	}

	@Override
	public BaseModel getModel(String name) {
		BaseModel model = super.getModel(name);

		if (model == null) {
			model = createModel(name);
			registeModel(model);
		}

		return model;
	}

	/**
	 * Names missing from this switch give null; each case text must equal the name other code
	 * looks up, e.g. "DownloadBoardListModel" from DownloadBoardModel.
	 */
	protected BaseModel createModel(String name) {
		MSHttpModel model = null;

		switch (name) {
		case UserModel.NAME:
			model = new UserModel();
			break;
		case "DomainModel":
			model = new DomainModel();
			break;
		case "ArtistListModel":
			model = new ArtistListModel();
			break;
		case "DownloadBoardListModel":
			model = new DownloadBoardListModel();
			break;
		case PopularityDownloadBoardListModel.NAME:
			model = new PopularityDownloadBoardListModel();
			break;
		case "DownloadBestBoardListModel":
			model = new DownloadBestBoardListModel();
			break;
		case LatelyArtistBoardListModel.NAME:
			model = new LatelyArtistBoardListModel();
			break;
		case DownloadBoardModel.NAME:
			model = new DownloadBoardModel();
			break;
		}

		return model;
	}
}
