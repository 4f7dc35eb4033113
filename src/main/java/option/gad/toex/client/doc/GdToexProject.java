/*
 * Project that holds one StepMessageDto for its whole lifetime and forwards step-state changes to
 * its current layer.
 */
package option.gad.toex.client.doc;

import option.gad.client.doc.GdProject;
import option.gad.toex.client.dto.StepMessageDto;
import option.gad.toex.client.service.step.GdStepState;

/**
 * Toex用のプロジェクト.
 */
public class GdToexProject extends GdProject {

	// MessageDto
	private StepMessageDto stepMessageDto = new StepMessageDto();

	/**
	 * メッセージDtoを取得.
	 * @return
	 */
	public StepMessageDto getStepMessageDto() {
		return stepMessageDto;
	}

	/**
	 * A current layer must exist and be a GdToexLayer; the step state is stored on that layer, not
	 * on the project.
	 */
	public void setStepState(GdStepState stepState) {
		((GdToexLayer) getCurrentLayer()).setStepState(stepState);
	}

}
